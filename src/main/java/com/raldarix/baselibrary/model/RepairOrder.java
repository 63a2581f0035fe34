/*
 * Serializable record of one repair order: task and order identifiers, the power client and its
 * manager, fault details, location, status strings, record metadata, a total count and several
 * timestamps. All fields are exposed through plain getters and setters without checks. The only
 * logic is that currentTime is filled from the system clock when an instance is constructed.
 */
package com.raldarix.baselibrary.model;

import java.io.Serializable;

public class RepairOrder implements Serializable {

    /**
     * taskId, orderNo and orderId are three separate strings; none is derived from another.
     */
    private String taskId;//任务id
    private String orderNo;//工单编号
    private String orderId;//工单id
    /**
     * Held as a plain string, not tied to areaId.
     */
    private String areaElectrician;

    /**
     * Boolean flags such as this one, primary and sysRecordStatus default to false and use
     * is-prefixed getters.
     */
    private boolean sendBack;//是否退回
    private String powerClientId;
    //基础信息
    private String primaryName;
    private String powerClientName;
    private String powerClientManager;
    private String areaId;
    private String inputter;
    private String faultDesc;
    /**
     * Coordinates are kept as strings; converting them to numbers is the caller's task.
     */
    private String latitude;
    private String longitude;
    private String distributionId;
    /**
     * Levels, sources and statuses are free strings; no allowed values are enforced here.
     */
    private String faultLevel;
    private String voltageLevel;
    private String distributionStatus;
    private String orderStatus;
    private String faultSource;
    private String address;
    private String faultDevice;
    private String primaryId;
    private boolean primary;
    /**
     * Separate from powerClientManager; the phone is not looked up from the manager name.
     */
    private String managerPhone;
    /**
     * Stored as a boolean here, whereas AdPageModel keeps a field of the same name as Object.
     */
    private boolean sysRecordStatus;
    /**
     * These long time fields default to 0 until set; their unit is whatever the caller stores, as
     * nothing here converts them.
     */
    private long createTime;
    private long sysCreateTime;
    private long sysLastModifiedTime;
    private String sysHash;
    /**
     * A plain int count that defaults to 0; nothing here sets it or computes it from other fields.
     */
    private int total;
    private long operatorTime;

    /**
     * Filled with System.currentTimeMillis, in milliseconds since the Unix epoch, each time an
     * instance is constructed, so two orders built a second apart differ by about 1000. Java
     * deserialization does not rerun this initializer, so a deserialized order keeps its stored
     * value, and setCurrentTime can replace it at any time.
     */
    private long currentTime = System.currentTimeMillis();

    public String getAddress() {
        return address;
    }

    public String getAreaElectrician() {
        return areaElectrician;
    }

    public String getAreaId() {
        return areaId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getDistributionId() {
        return distributionId;
    }

    public String getDistributionStatus() {
        return distributionStatus;
    }

    public String getFaultDesc() {
        return faultDesc;
    }

    public String getFaultDevice() {
        return faultDevice;
    }

    public String getFaultLevel() {
        return faultLevel;
    }

    public String getFaultSource() {
        return faultSource;
    }

    public String getInputter() {
        return inputter;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public long getOperatorTime() {
        return operatorTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPowerClientId() {
        return powerClientId;
    }

    public String getPowerClientManager() {
        return powerClientManager;
    }

    public String getPowerClientName() {
        return powerClientName;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public String getPrimaryName() {
        return primaryName;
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

    public int getTotal() {
        return total;
    }

    public String getVoltageLevel() {
        return voltageLevel;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isSendBack() {
        return sendBack;
    }

    public boolean isSysRecordStatus() {
        return sysRecordStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaElectrician(String areaElectrician) {
        this.areaElectrician = areaElectrician;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Overwrites the construction-time clock value with any long, including 0 or a past time.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public void setDistributionStatus(String distributionStatus) {
        this.distributionStatus = distributionStatus;
    }

    public void setFaultDesc(String faultDesc) {
        this.faultDesc = faultDesc;
    }

    public void setFaultDevice(String faultDevice) {
        this.faultDevice = faultDevice;
    }

    public void setFaultLevel(String faultLevel) {
        this.faultLevel = faultLevel;
    }

    public void setFaultSource(String faultSource) {
        this.faultSource = faultSource;
    }

    public void setInputter(String inputter) {
        this.inputter = inputter;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public void setOperatorTime(long operatorTime) {
        this.operatorTime = operatorTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPowerClientId(String powerClientId) {
        this.powerClientId = powerClientId;
    }

    public void setPowerClientManager(String powerClientManager) {
        this.powerClientManager = powerClientManager;
    }

    public void setPowerClientName(String powerClientName) {
        this.powerClientName = powerClientName;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }

    public void setSendBack(boolean sendBack) {
        this.sendBack = sendBack;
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

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVoltageLevel(String voltageLevel) {
        this.voltageLevel = voltageLevel;
    }

}
