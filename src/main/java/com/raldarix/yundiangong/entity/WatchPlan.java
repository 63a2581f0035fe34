/*
 * Holds one watch plan as plain properties, with a getter and setter for each of its seventeen
 * fields and no logic of its own; RepairApi's getWatchPlan and getHistoryWatchPlan return lists of
 * it.
 */
package com.raldarix.yundiangong.entity;

public class WatchPlan {
    private String areaId;
    private String areaName;
    private String content;
    /**
     * Each long time field starts at 0 and can't be null, so an unset time and a time of 0 look
     * the same to a reader.
     */
    private long endTime;
    /**
     * peopleStartTime and peopleEndTime form a second start and end pair, kept apart from
     * startTime and endTime; nothing here checks that any start precedes its end.
     */
    private long peopleEndTime;
    private long peopleStartTime;
    private String planId;
    private long startTime;
    private long sysCreateTime;
    private String sysHash;
    private long sysLastModifiedTime;
    /**
     * sysRecordStatus is a primitive boolean and reads false until set; its getter is
     * isSysRecordStatus, not get-prefixed.
     */
    private boolean sysRecordStatus;
    /**
     * type is a boxed Boolean, unlike sysRecordStatus, so it can be null; unboxing getType() into
     * a boolean then throws NullPointerException.
     */
    private Boolean type;
    private String watchLeader;
    private String watchLeaderId;
    private String watcher;
    private String watcherId;



    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getContent() {
        return content;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getPeopleEndTime() {
        return peopleEndTime;
    }

    public long getPeopleStartTime() {
        return peopleStartTime;
    }

    public String getPlanId() {
        return planId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getSysCreateTime() {
        return sysCreateTime;
    }

    public String getSysHash() {
        return sysHash;
    }

    public long getSysLastModifiedTime() {
        return sysLastModifiedTime;
    }

    public Boolean getType() {
        return type;
    }

    public String getWatchLeader() {
        return watchLeader;
    }

    public String getWatchLeaderId() {
        return watchLeaderId;
    }

    public String getWatcher() {
        return watcher;
    }

    public String getWatcherId() {
        return watcherId;
    }

    public boolean isSysRecordStatus() {
        return sysRecordStatus;
    }


    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPeopleEndTime(long peopleEndTime) {
        this.peopleEndTime = peopleEndTime;
    }

    public void setPeopleStartTime(long peopleStartTime) {
        this.peopleStartTime = peopleStartTime;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSysCreateTime(long sysCreateTime) {
        this.sysCreateTime = sysCreateTime;
    }

    public void setSysHash(String sysHash) {
        this.sysHash = sysHash;
    }

    public void setSysLastModifiedTime(long sysLastModifiedTime) {
        this.sysLastModifiedTime = sysLastModifiedTime;
    }

    public void setSysRecordStatus(boolean sysRecordStatus) {
        this.sysRecordStatus = sysRecordStatus;
    }

    /**
     * Accepts null, which getType then hands back unchanged.
     */
    public void setType(Boolean type) {
        this.type = type;
    }

    public void setWatchLeader(String watchLeader) {
        this.watchLeader = watchLeader;
    }

    public void setWatchLeaderId(String watchLeaderId) {
        this.watchLeaderId = watchLeaderId;
    }

    public void setWatcher(String watcher) {
        this.watcher = watcher;
    }

    public void setWatcherId(String watcherId) {
        this.watcherId = watcherId;
    }

}
