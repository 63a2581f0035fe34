/*
 * Extends MonitoringPoint with billing and metering settings for a measurement point: capacity and
 * demand prices, billing and power-factor policies, contract and running capacity, validity dates
 * and the power user number. Equality, hashing and clone come from MonitoringPoint, so two
 * MeasurementPoints are equal whenever their monitoringPiontId matches, whatever their own id or
 * billing fields hold. Most settings are plain Strings stored without parsing.
 */
package com.raldarix.cloudenergy.model;

import java.io.Serializable;

/**
 * Serializable is already inherited, and this class's serialVersionUID is checked separately from
 * the superclass's when deserializing.
 */
public class MeasurementPoint extends MonitoringPoint implements Serializable {

    private static final long serialVersionUID = 3392646837795290435L;

    private String applyType;
    private String basicFeePolicy;
    private String billingPolicy;
    /**
     * Boxed Double, so an unset price is null rather than 0, and unboxing it without a check
     * throws NullPointerException.
     */
    private Double capacityPrice;
    private String category;
    /**
     * Capacities are Strings, so any arithmetic requires parsing them first.
     */
    private String contractCapacity;
    /**
     * Primitive int, so it reads 0 until set, and its encoding is not defined here.
     */
    private int cycleBill;
    private Double demandPrice;
    /**
     * Primitive long, 0 until set, with no unit fixed by this class.
     */
    private long effectiveTime;
    private String endDate;
    /**
     * Separate from the inherited monitoringPiontId and ignored by equals and hashCode.
     */
    private String id;
    private String measurementPointName;
    private String measurementPolicy;
    private String powerFactorAssess;
    private String powerFactorPolicy;
    /**
     * The threshold is kept as a String, so comparing it with a measured factor needs a parse.
     */
    private String powerFactorThreshold;
    private String powerUserNo;
    private String runCapacity;
    /**
     * Start and end dates are raw Strings, and nothing checks their format or that the start comes
     * first.
     */
    private String startDate;

    public String getApplyType() {
        return applyType;
    }

    public String getBasicFeePolicy() {
        return basicFeePolicy;
    }

    public String getBillingPolicy() {
        return billingPolicy;
    }

    public Double getCapacityPrice() {
        return capacityPrice;
    }

    public String getCategory() {
        return category;
    }

    public String getContractCapacity() {
        return contractCapacity;
    }

    public int getCycleBill() {
        return cycleBill;
    }

    public Double getDemandPrice() {
        return demandPrice;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getMeasurementPointName() {
        return measurementPointName;
    }

    public String getMeasurementPolicy() {
        return measurementPolicy;
    }

    public String getPowerFactorAssess() {
        return powerFactorAssess;
    }

    public String getPowerFactorPolicy() {
        return powerFactorPolicy;
    }

    public String getPowerFactorThreshold() {
        return powerFactorThreshold;
    }

    public String getPowerUserNo() {
        return powerUserNo;
    }

    public String getRunCapacity() {
        return runCapacity;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setBasicFeePolicy(String basicFeePolicy) {
        this.basicFeePolicy = basicFeePolicy;
    }

    public void setBillingPolicy(String billingPolicy) {
        this.billingPolicy = billingPolicy;
    }

    public void setCapacityPrice(Double capacityPrice) {
        this.capacityPrice = capacityPrice;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContractCapacity(String contractCapacity) {
        this.contractCapacity = contractCapacity;
    }

    public void setCycleBill(int cycleBill) {
        this.cycleBill = cycleBill;
    }

    public void setDemandPrice(Double demandPrice) {
        this.demandPrice = demandPrice;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Changing this id changes neither equality nor the hash, so it may be updated while the
     * object sits in a HashSet.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setMeasurementPointName(String measurementPointName) {
        this.measurementPointName = measurementPointName;
    }

    public void setMeasurementPolicy(String measurementPolicy) {
        this.measurementPolicy = measurementPolicy;
    }

    public void setPowerFactorAssess(String powerFactorAssess) {
        this.powerFactorAssess = powerFactorAssess;
    }

    public void setPowerFactorPolicy(String powerFactorPolicy) {
        this.powerFactorPolicy = powerFactorPolicy;
    }

    public void setPowerFactorThreshold(String powerFactorThreshold) {
        this.powerFactorThreshold = powerFactorThreshold;
    }

    public void setPowerUserNo(String powerUserNo) {
        this.powerUserNo = powerUserNo;
    }

    public void setRunCapacity(String runCapacity) {
        this.runCapacity = runCapacity;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
