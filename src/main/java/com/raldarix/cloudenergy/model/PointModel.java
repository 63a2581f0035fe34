/*
 * Mutable holder for one measuring point: metric code, monitored object id, point id, point id as
 * a string, and station id, all stored as strings. Beyond plain getters and setters it has no
 * checks and no logic.
 */
package com.raldarix.cloudenergy.model;

/**
 * description:测点信息
 */
public class PointModel extends BaseModel {

    private String metricCode;
    private String monitoredObjectId;
    private String pointId;
    private String pointIdString;
    private String stationId;

    /**
     * Leaves every field null until the matching setter is called.
     */
    public PointModel() {

    }

    public String getMetricCode() {
        return metricCode;
    }

    public void setMetricCode(String metricCode) {
        this.metricCode = metricCode;
    }

    public String getMonitoredObjectId() {
        return monitoredObjectId;
    }

    public void setMonitoredObjectId(String monitoredObjectId) {
        this.monitoredObjectId = monitoredObjectId;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getPointIdString() {
        return pointIdString;
    }

    public void setPointIdString(String pointIdString) {
        this.pointIdString = pointIdString;
    }


    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

}
