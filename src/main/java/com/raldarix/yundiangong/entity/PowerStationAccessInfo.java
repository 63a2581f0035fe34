/*
 * Carries one access-info record for a power client and its service provider as a plain mutable
 * bean with a getter and setter per field. Unlike PowerOrder it is not Serializable and has no
 * numeric fields: every value, counts and capacity included, is held as a String.
 */
package com.raldarix.yundiangong.entity;

@SuppressWarnings({"SpellCheckingInspection"})
public class PowerStationAccessInfo {
    // contractCapacity, monitorPointNum and transformerNum look numeric but are stored as text, so
    // any sum or comparison needs parsing by the caller, and nothing here checks that the text is
    // a number.
    private String contractCapacity;
    private String monitorPointNum;
    private String powerClientId;
    private String powerClientName;
    private String projectAccessStage;
    private String serviceProviderId;
    private String serviceProviderName;
    // stageTime is a String rather than a long as in the order classes, so no time unit or format
    // is enforced.
    private String stageTime;
    private String status;
    private String transformerNum;

    public String getContractCapacity() {
        return contractCapacity;
    }

    public String getMonitorPointNum() {
        return monitorPointNum;
    }

    public String getPowerClientId() {
        return powerClientId;
    }

    public String getPowerClientName() {
        return powerClientName;
    }

    public String getProjectAccessStage() {
        return projectAccessStage;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public String getStageTime() {
        return stageTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTransformerNum() {
        return transformerNum;
    }

    public void setContractCapacity(String contractCapacity) {
        this.contractCapacity = contractCapacity;
    }

    public void setMonitorPointNum(String monitorPointNum) {
        this.monitorPointNum = monitorPointNum;
    }

    public void setPowerClientId(String powerClientId) {
        this.powerClientId = powerClientId;
    }

    public void setPowerClientName(String powerClientName) {
        this.powerClientName = powerClientName;
    }

    public void setProjectAccessStage(String projectAccessStage) {
        this.projectAccessStage = projectAccessStage;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }

    public void setStageTime(String stageTime) {
        this.stageTime = stageTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransformerNum(String transformerNum) {
        this.transformerNum = transformerNum;
    }
}
