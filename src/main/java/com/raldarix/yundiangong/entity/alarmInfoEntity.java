/*
 * Carries the details of one alarm as plain properties, each with a getter and setter and with no
 * checks or conversion. It implements Serializable so instances can be written with Java object
 * serialization.
 */
package com.raldarix.yundiangong.entity;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class structure, so adding or
 * removing a field changes it and older serialized instances then fail to read back.
 */
public class alarmInfoEntity implements Serializable {
    private String companyName;
    private String content;
    /**
     * dealTime, occurTime and triggieringTime are kept as Strings, so no date parsing or ordering
     * is done here.
     */
    private String dealTime;
    private String degree;
    private String deviceName;
    private String id;
    /**
     * image is the only int field, so it defaults to 0 when unset; every other field is a String
     * and defaults to null.
     */
    private int image;
    private String level;
    private String occurTime;
    private String powerClientId;
    private String status;
    private String triggieringTime;
    private String type;
    private String warningName;

    public String getCompanyName() {
        return companyName;
    }

    public String getContent() {
        return content;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getDegree() {
        return degree;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getId() {
        return id;
    }

    public int getImage() {
        return image;
    }

    public String getLevel() {
        return level;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public String getPowerClientId() {
        return powerClientId;
    }

    public String getStatus() {
        return status;
    }

    public String getTriggieringTime() {
        return triggieringTime;
    }

    public String getType() {
        return type;
    }

    public String getWarningName() {
        return warningName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public void setPowerClientId(String powerClientId) {
        this.powerClientId = powerClientId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTriggieringTime(String triggieringTime) {
        this.triggieringTime = triggieringTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWarningName(String warningName) {
        this.warningName = warningName;
    }



    /**
     * Prints seven of the fourteen fields, under the label WarningInfoEntity; content, dealTime,
     * id, level, occurTime, powerClientId and type are left out.
     */
    @Override
    public String toString() {
        return "WarningInfoEntity{" +
                "companyName='" + companyName + '\'' +
                ", degree='" + degree + '\'' +
                ", triggieringTime='" + triggieringTime + '\'' +
                ", image=" + image +
                ", deviceName='" + deviceName + '\'' +
                ", warningName='" + warningName + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
