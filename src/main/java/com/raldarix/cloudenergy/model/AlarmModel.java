/*
 * Holds one alarm record as a plain serializable bean: the rule that fired, its handling status,
 * the first and last trigger times with their values, and the device and station it belongs to.
 * Each field is read and written through a plain getter or setter with no checks, so any String
 * field stays null until it is set. It implements Serializable directly rather than extending
 * BaseModel.
 */
package com.raldarix.cloudenergy.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the shape of the class.
 * Adding, removing or retyping a field changes that id, and previously serialized alarms will then
 * fail to load.
 */
public class AlarmModel implements Serializable{

    /**  
     * 报警名称
     */
    private String alarmRuleName;
    /**  
     * 报警状态
     */
    private String dealStatus;
    /**  
     * 描述
     */
    private String desc;
    /**  
     * 报警值
     */
    private String firstValueDesc;
    /**  
     * 报警时间
     */
    private long happenTime;
    /**  
     * 信息类型
     */
    private int infoCategory;
    /**  
     * 最后报警时间
     */
    private long lastHappenTime;
    /**  
     * 最后报警值
     */
    private String lastValueDesc;
    /**  
     * 设备编号
     */
    private String monitoredObjectId;
    /**  
     * 设备名称
     */
    private String monitoredObjectName;
    /**  
     * 内容
     */
    private String ruleContent;
    /**  
     * 站点编号
     */
    private String stationId;
    /**  
     * 站点名称
     */
    private String stationName;

    public String getAlarmRuleName() {
        return alarmRuleName;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public String getDesc() {
        return desc;
    }

    public String getFirstValueDesc() {
        return firstValueDesc;
    }

    /**
     * Returns 0 when never set, since happenTime is a primitive long, so an unset time cannot be
     * told apart from a stored 0.
     */
    public long getHappenTime() {
        return happenTime;
    }

    /**
     * Primitive int, so an unset category reads as 0 rather than null.
     */
    public int getInfoCategory() {
        return infoCategory;
    }

    /**
     * Like happenTime, this reads 0 until set, and nothing here keeps it at or after happenTime.
     */
    public long getLastHappenTime() {
        return lastHappenTime;
    }

    public String getLastValueDesc() {
        return lastValueDesc;
    }

    public String getMonitoredObjectId() {
        return monitoredObjectId;
    }

    public String getMonitoredObjectName() {
        return monitoredObjectName;
    }

    public String getRuleContent() {
        return ruleContent;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setAlarmRuleName(String alarmRuleName) {
        this.alarmRuleName = alarmRuleName;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFirstValueDesc(String firstValueDesc) {
        this.firstValueDesc = firstValueDesc;
    }

    /**
     * Stores the value as given, with no unit or range checked.
     */
    public void setHappenTime(long happenTime) {
        this.happenTime = happenTime;
    }

    public void setInfoCategory(int infoCategory) {
        this.infoCategory = infoCategory;
    }

    public void setLastHappenTime(long lastHappenTime) {
        this.lastHappenTime = lastHappenTime;
    }

    public void setLastValueDesc(String lastValueDesc) {
        this.lastValueDesc = lastValueDesc;
    }

    public void setMonitoredObjectId(String monitoredObjectId) {
        this.monitoredObjectId = monitoredObjectId;
    }

    public void setMonitoredObjectName(String monitoredObjectName) {
        this.monitoredObjectName = monitoredObjectName;
    }

    public void setRuleContent(String ruleContent) {
        this.ruleContent = ruleContent;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
