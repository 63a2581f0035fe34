/*
 * Carries one alarm event: its rule, level and name, the device and monitored object, the power
 * client, a count, a description and a time stamp. Every field is a String with a plain getter and
 * setter, and nothing is parsed or checked. The class implements Serializable, so an instance can
 * be passed wherever Java serialization is used. All fields start as null until their setters run.
 */
package com.raldarix.yundiangong.entity;

import java.io.Serializable;

public class EventData implements Serializable{
    /**
     * alarmLevel is free text, so ordering or comparing levels needs parsing or a lookup outside
     * this class.
     */
    private String alarmLevel;
    private String alarmName;
    /**
     * alarmRuleTypeZRI, alarmRuleUnit and alarmRuleZRI are kept as separate strings. Nothing here
     * joins a rule value to its unit.
     */
    private String alarmRuleTypeZRI;
    private String alarmRuleUnit;
    private String alarmRuleZRI;
    /**
     * count is text rather than an int. Numeric use needs parsing, for example Integer.parseInt,
     * which throws NumberFormatException for null, empty or non-numeric text.
     */
    private String count;
    private String desc;
    private String deviceId;
    private String deviceName;
    /**
     * metricItems is one string. Any inner structure is handled by callers, not here.
     */
    private String metricItems;
    private String monitoredObjectId;
    private String powerClientId;
    private String powerClientName;
    /**
     * timeStamp is a String whose format is not fixed here. Sorting these strings orders them by
     * text, which matches time order only if every value uses the same fixed-width format.
     */
    private String timeStamp;

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public String getAlarmRuleTypeZRI() {
        return alarmRuleTypeZRI;
    }

    public String getAlarmRuleUnit() {
        return alarmRuleUnit;
    }

    public String getAlarmRuleZRI() {
        return alarmRuleZRI;
    }

    public String getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMetricItems() {
        return metricItems;
    }

    public String getMonitoredObjectId() {
        return monitoredObjectId;
    }

    public String getPowerClientId() {
        return powerClientId;
    }

    public String getPowerClientName() {
        return powerClientName;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAlarmLevel(String alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public void setAlarmRuleTypeZRI(String alarmRuleTypeZRI) {
        this.alarmRuleTypeZRI = alarmRuleTypeZRI;
    }

    public void setAlarmRuleUnit(String alarmRuleUnit) {
        this.alarmRuleUnit = alarmRuleUnit;
    }

    public void setAlarmRuleZRI(String alarmRuleZRI) {
        this.alarmRuleZRI = alarmRuleZRI;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMetricItems(String metricItems) {
        this.metricItems = metricItems;
    }

    public void setMonitoredObjectId(String monitoredObjectId) {
        this.monitoredObjectId = monitoredObjectId;
    }

    public void setPowerClientId(String powerClientId) {
        this.powerClientId = powerClientId;
    }

    public void setPowerClientName(String powerClientName) {
        this.powerClientName = powerClientName;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
