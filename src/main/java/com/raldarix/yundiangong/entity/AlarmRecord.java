/*
 * A Serializable bean for one alarm or event record: device and client names, alarm type, level,
 * status, metric items and several times, all kept as strings. It has only the implicit no-arg
 * constructor, so every field starts null and is filled through its setter. Getters return the
 * stored value unchanged.
 */
package com.raldarix.yundiangong.entity;

import java.io.Serializable;

public class AlarmRecord implements Serializable {

    private String alarmDesc;
    private String alarmTypeName;
    private String alarmTypeZri;
    /**
     * dealTime, occurTime and triggieringTime are plain strings, not parsed dates. No format is
     * enforced here, so comparing or sorting them is left to the caller.
     */
    private String dealTime;
    private String detailMetricItem;
    private String deviceName;
    private String eventLevel;
    private String eventLogZri;
    private String eventStatus;
    /**
     * metricItems and detailMetricItem are separate strings; nothing here splits either one or
     * links it to the other.
     */
    private String metricItems;
    private String monitoredObjectId;
    private String occurTime;
    private String powerClientShortName;
    private String powerClientZri;
    /**
     * The field, getter and setter all use the spelling triggieringTime, so anything that matches
     * by property name must use that spelling.
     */
    private String triggieringTime;


    /**
     * An unset field comes back null from its getter, not as an empty string.
     */
    public String getAlarmDesc() {
        return alarmDesc;
    }

    public String getAlarmTypeName() {
        return alarmTypeName;
    }

    public String getAlarmTypeZri() {
        return alarmTypeZri;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getDetailMetricItem() {
        return detailMetricItem;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getEventLevel() {
        return eventLevel;
    }

    public String getEventLogZri() {
        return eventLogZri;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public String getMetricItems() {
        return metricItems;
    }

    public String getMonitoredObjectId() {
        return monitoredObjectId;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public String getPowerClientShortName() {
        return powerClientShortName;
    }

    public String getPowerClientZri() {
        return powerClientZri;
    }

    public String getTriggieringTime() {
        return triggieringTime;
    }

    /**
     * Setters store the argument exactly as given, null included, with no trimming or checking.
     */
    public void setAlarmDesc(String alarmDesc) {
        this.alarmDesc = alarmDesc;
    }

    public void setAlarmTypeName(String alarmTypeName) {
        this.alarmTypeName = alarmTypeName;
    }

    public void setAlarmTypeZri(String alarmTypeZri) {
        this.alarmTypeZri = alarmTypeZri;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public void setDetailMetricItem(String detailMetricItem) {
        this.detailMetricItem = detailMetricItem;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEventLevel(String eventLevel) {
        this.eventLevel = eventLevel;
    }

    public void setEventLogZri(String eventLogZri) {
        this.eventLogZri = eventLogZri;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setMetricItems(String metricItems) {
        this.metricItems = metricItems;
    }

    public void setMonitoredObjectId(String monitoredObjectId) {
        this.monitoredObjectId = monitoredObjectId;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public void setPowerClientShortName(String powerClientShortName) {
        this.powerClientShortName = powerClientShortName;
    }

    public void setPowerClientZri(String powerClientZri) {
        this.powerClientZri = powerClientZri;
    }

    public void setTriggieringTime(String triggieringTime) {
        this.triggieringTime = triggieringTime;
    }

}
