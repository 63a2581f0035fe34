/*
 * Holds one electrician's profile and order statistics as plain mutable fields, each with its own
 * getter and setter and no logic or checks between them. It implements Serializable, so an
 * instance can be passed wherever Java serialization is used. Every field is a String, int or
 * double, so the whole object serializes without further types. Numeric fields start at zero. Most
 * String fields start at null, but mainFlag and location start empty.
 */
package com.raldarix.yundiangong.entity;

import java.io.Serializable;

public class ElectricianService implements Serializable {
    private String areaId;
    private String cellphone;
    /**
     * completeOrderCount and orderCount are stored independently, and nothing here keeps one no
     * larger than the other. Any relation between them is up to the code that sets them.
     */
    private int completeOrderCount;
    private String electricianId;
    private String employeeId;
    /**
     * evaluate defaults to 0.0, so an instance whose score was never set reads the same as one
     * with a real score of zero.
     */
    private double evaluate;
    private String icon;
    /**
     * isBusy is text rather than a boolean. The class accepts any string, and it stays null until
     * setIsBusy is called.
     */
    private String isBusy;
    private String name;
    private String networkLicence;
    /**
     * orderCount and receiveOrderCount are separate counters with no shared update. Setting one
     * never changes the other.
     */
    private int orderCount;
    private String professionalCredential;
    /**
     * The field and its accessors spell "Orde" without the final r. Any mapping that binds by
     * field or property name must use this exact spelling, and renaming it would change that name.
     */
    private double receiveOrdeEfficiency;
    private int receiveOrderCount;
    /**
     * receiveOrderTime and receiveOrdeEfficiency are doubles with no range check, so negative or
     * NaN values are stored as given.
     */
    private double receiveOrderTime;
    private String specialCertificate;
    private String type;
    /**
     * mainFlag and location start as "" rather than null, so reading them on a fresh instance
     * never yields null. A setter can still store null later.
     */
    private String mainFlag = "";
    private String location = "";

    public String getAreaId() {
        return areaId;
    }

    public String getCellphone() {
        return cellphone;
    }

    public int getCompleteOrderCount() {
        return completeOrderCount;
    }

    public String getElectricianId() {
        return electricianId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public double getEvaluate() {
        return evaluate;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsBusy() {
        return isBusy;
    }

    public String getLocation() {
        return location;
    }

    public String getMainFlag() {
        return mainFlag;
    }

    public String getName() {
        return name;
    }

    public String getNetworkLicence() {
        return networkLicence;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getProfessionalCredential() {
        return professionalCredential;
    }

    public double getReceiveOrdeEfficiency() {
        return receiveOrdeEfficiency;
    }

    public int getReceiveOrderCount() {
        return receiveOrderCount;
    }

    public double getReceiveOrderTime() {
        return receiveOrderTime;
    }

    public String getSpecialCertificate() {
        return specialCertificate;
    }

    public String getType() {
        return type;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setCompleteOrderCount(int completeOrderCount) {
        this.completeOrderCount = completeOrderCount;
    }

    public void setElectricianId(String electricianId) {
        this.electricianId = electricianId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setEvaluate(double evaluate) {
        this.evaluate = evaluate;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsBusy(String isBusy) {
        this.isBusy = isBusy;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMainFlag(String mainFlag) {
        this.mainFlag = mainFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetworkLicence(String networkLicence) {
        this.networkLicence = networkLicence;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setProfessionalCredential(String professionalCredential) {
        this.professionalCredential = professionalCredential;
    }

    public void setReceiveOrdeEfficiency(double receiveOrdeEfficiency) {
        this.receiveOrdeEfficiency = receiveOrdeEfficiency;
    }

    public void setReceiveOrderCount(int receiveOrderCount) {
        this.receiveOrderCount = receiveOrderCount;
    }

    public void setReceiveOrderTime(double receiveOrderTime) {
        this.receiveOrderTime = receiveOrderTime;
    }

    public void setSpecialCertificate(String specialCertificate) {
        this.specialCertificate = specialCertificate;
    }

    public void setType(String type) {
        this.type = type;
    }
}
