/*
 * Records one demand application against a monitoring point: its requested value, id, start date
 * and status.
 */
package com.raldarix.cloudenergy.model;

import java.io.Serializable;

public class DemandApply implements Serializable, Cloneable {
	private static final long serialVersionUID = -7503783929652551117L;

	private Double demandApplyValue;
	private String id;
	private String monitoringPointId;
	private String startDate;
	private String status;

	/**
	 * Makes a shallow copy, so the clone shares the same String and Double instances. Because
	 * those are immutable, reassigning a field on one copy leaves the other unchanged.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public Double getDemandApplyValue() {
		return demandApplyValue;
	}

	public String getId() {
		return id;
	}

	public String getMonitoringPointId() {
		return monitoringPointId;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Takes a primitive double, so null cannot be passed in and the value is boxed on store. The
	 * getter returns null only if this setter was never called.
	 */
	public void setDemandApplyValue(double demandInfo) {
		this.demandApplyValue = demandInfo;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMonitoringPointId(String monitoringPointId) {
		this.monitoringPointId = monitoringPointId;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
