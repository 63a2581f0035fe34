/*
 * Holds one order record as a mutable JavaBean: private fields, a public getter and setter per
 * field, and the implicit no-argument constructor, so an instance is built empty and then filled
 * by setters or by reflection-based mapping. No method checks, converts or links values, and each
 * setter simply replaces its field. It implements Serializable, and since every field is a String
 * or a primitive, the whole object can go through Java serialization.
 */
package com.raldarix.yundiangong.entity;

import java.io.Serializable;

@SuppressWarnings("SpellCheckingInspection")
public class PowerOrder implements Serializable {
    /**
     * Text fields start as null, and nothing here rejects null or empty strings, so readers of
     * these getters must handle both.
     */
    private String address;
    private String areaElectrician;
    /**
     * Times are kept as raw long values with no unit or conversion in this class; an unset time
     * reads as 0, which cannot be told apart from a real 0.
     */
    private long createTime;
    private String distributionId;
    private String distributionStatus;

    private String faultDesc;
    private String faultDevice;
    private String faultLevel;
    private String faultSource;
    private String ignoreReason;
    private String inputter;
    private String managerPhone;
    private long operatorTime;
    private String orderId;
    private String orderNo;
    /**
     * Statuses and levels (orderStatus, distributionStatus, faultLevel, voltageLevel) are free
     * strings; no set of allowed values is enforced here.
     */
    private String orderStatus;
    private String powerClientId;
    private String powerClientManager;
    private String powerClientName;
    /**
     * Boolean properties use is-getters (isPrimary, isSendBack, isSysRecordStatus), which
     * JavaBeans introspection treats as properties named primary, sendBack and sysRecordStatus; an
     * unset flag reads as false.
     */
    private boolean primary;
    /**
     * primaryId and primaryName are stored apart from the primary flag, and no code here keeps
     * them consistent, so a false flag can sit beside a non-null primaryId.
     */
    private String primaryId;
    private String primaryName;
    private boolean sendBack;
    /**
     * The four sys fields (sysCreateTime, sysHash, sysLastModifiedTime, sysRecordStatus) recur
     * with the same names and types in ProjectRecord and Resultt.
     */
    private long sysCreateTime;
    private String sysHash;
    private long sysLastModifiedTime;
    private boolean sysRecordStatus;
    private String taskId;
    /**
     * total is a plain int with no range check; unset it reads as 0, and a negative value is
     * stored as given.
     */
    private int total;
    private String voltageLevel;

    public String getAddress() {
        return address;
    }

    public String getAreaElectrician() {
        return areaElectrician;
    }

    public long getCreateTime() {
        return createTime;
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

    public String getIgnoreReason() {
        return ignoreReason;
    }

    public String getInputter() {
        return inputter;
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

    /**
     * Each getter returns the stored field directly with no defaulting, so a String getter returns
     * null until its setter has been called.
     */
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

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public void setIgnoreReason(String ignoreReason) {
        this.ignoreReason = ignoreReason;
    }

    public void setInputter(String inputter) {
        this.inputter = inputter;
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

    /**
     * Changes only the flag; primaryId and primaryName are left as they were.
     */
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
