/*
 * Holds the result data of one task, carried by taskId, as a mutable bean: a completion time,
 * fault and device-change text, an image URL, a restore indicator and the shared sys fields, each
 * with a plain getter and setter.
 */
package com.raldarix.yundiangong.entity;

/**
 * The unused suppression only silences compiler and IDE warnings for members nothing references;
 * it has no effect at run time.
 */
@SuppressWarnings({"SpellCheckingInspection", "unused"})
public class Resultt {

    // completeTime, like the sys times, is a raw long that reads 0 when unset.
    private long completeTime;
    private String deviceChange;
    private String faultDevice;
    private String faultReason;
    // imgUrl is stored as given; no format or reachability check happens here.
    private String imgUrl;
    // isRestorePower is a String, not a boolean, so its getter is getIsRestorePower and bean
    // introspection names the property isRestorePower; any yes/no meaning must be parsed by
    // callers.
    private String isRestorePower;
    private String record;
    private long sysCreateTime;
    private String sysHash;
    private long sysLastModifiedTime;
    private boolean sysRecordStatus;
    private String taskId;

    public long getCompleteTime() {
        return completeTime;
    }

    public String getDeviceChange() {
        return deviceChange;
    }

    public String getFaultDevice() {
        return faultDevice;
    }

    public String getFaultReason() {
        return faultReason;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsRestorePower() {
        return isRestorePower;
    }

    public String getRecord() {
        return record;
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

    public String getTaskId() {
        return taskId;
    }

    public boolean isSysRecordStatus() {
        return sysRecordStatus;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public void setDeviceChange(String deviceChange) {
        this.deviceChange = deviceChange;
    }

    public void setFaultDevice(String faultDevice) {
        this.faultDevice = faultDevice;
    }

    public void setFaultReason(String faultReason) {
        this.faultReason = faultReason;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsRestorePower(String isRestorePower) {
        this.isRestorePower = isRestorePower;
    }

    public void setRecord(String record) {
        this.record = record;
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

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
