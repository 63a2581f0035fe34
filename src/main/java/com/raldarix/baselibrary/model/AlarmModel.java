/*
 * Serializable holder for one alarm entry's station, monitored object, rule and timing details,
 * with a getter and setter per field and no logic. Every field is a String, so times and statuses
 * keep whatever text was set, and each field is null until set.
 */
package com.raldarix.baselibrary.model;

import java.io.Serializable;

public class AlarmModel implements Serializable {

    private String infoCategory;
    /**
     * Kept apart from happenTime; the two are separate strings, and setting one never changes the
     * other.
     */
    private String lastHappenTime;
    /**
     * No set of allowed values is enforced; any string, including null, is stored as given.
     */
    private String dealStatus;
    private String stationName;
    private String happenTime;
    private String ruleContent;
    private String alarmRuleName;
    /**
     * The object id and name are independent fields, as are stationId and stationName, so nothing
     * keeps a pair consistent.
     */
    private String monitoredObjectId;
    private String monitoredObjectName;
    private String stationId;
    /**
     * Free text with no length or format limit applied here.
     */
    private String desc;

    public String getAlarmRuleName() {
        return alarmRuleName;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public String getDesc() {
        return desc;
    }

    public String getHappenTime() {
        return happenTime;
    }

    public String getInfoCategory() {
        return infoCategory;
    }

    public String getLastHappenTime() {
        return lastHappenTime;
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

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    public void setInfoCategory(String infoCategory) {
        this.infoCategory = infoCategory;
    }

    public void setLastHappenTime(String lastHappenTime) {
        this.lastHappenTime = lastHappenTime;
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
