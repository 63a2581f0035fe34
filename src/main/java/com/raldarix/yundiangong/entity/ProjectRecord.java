/*
 * Represents one saved record linking an electrician, a power client and a service company, as a
 * Serializable mutable bean with one getter and setter per field. Every field is a String or a
 * primitive, so instances serialize whole, and no method validates or derives anything.
 */
package com.raldarix.yundiangong.entity;

import java.io.Serializable;

@SuppressWarnings("SpellCheckingInspection")
public class ProjectRecord implements Serializable {

    /**
     * Ids and display names are stored side by side (electricianId with electricianName,
     * powerClientId with powerClientName); a setter updates only its own field, so a caller
     * changing an id must also set the matching name.
     */
    private String electricianId;
    private String electricianName;
    private String powerClientId;
    private String powerClientName;
    private String recordId;
    /**
     * result is free text while status is an int; this class holds no mapping between them or
     * between status codes and meanings.
     */
    private String result;
    /**
     * saveTime and the sys times are raw longs with no unit applied here; unset they read as 0.
     */
    private long saveTime;
    private String serviceCompanyId;
    private int status;
    private long sysCreateTime;
    private String sysHash;
    private long sysLastModifiedTime;
    /**
     * Exposed as isSysRecordStatus, so bean introspection names the property sysRecordStatus.
     */
    private boolean sysRecordStatus;

    public String getElectricianId() {
        return electricianId;
    }

    public String getElectricianName() {
        return electricianName;
    }

    public String getPowerClientId() {
        return powerClientId;
    }

    public String getPowerClientName() {
        return powerClientName;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getResult() {
        return result;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public String getServiceCompanyId() {
        return serviceCompanyId;
    }

    public int getStatus() {
        return status;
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

    public boolean isSysRecordStatus() {
        return sysRecordStatus;
    }

    public void setElectricianId(String electricianId) {
        this.electricianId = electricianId;
    }

    public void setElectricianName(String electricianName) {
        this.electricianName = electricianName;
    }

    public void setPowerClientId(String powerClientId) {
        this.powerClientId = powerClientId;
    }

    public void setPowerClientName(String powerClientName) {
        this.powerClientName = powerClientName;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public void setServiceCompanyId(String serviceCompanyId) {
        this.serviceCompanyId = serviceCompanyId;
    }

    public void setStatus(int status) {
        this.status = status;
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
}
