/*
 * A Serializable profile of an electrician: contact details, IDs for customer, department, area,
 * account and employee, credentials, and sys-prefixed record fields. Most strings default to empty
 * and both longs to 0, so a new instance, like the one ElectricianSession builds for the admin
 * position, reads as blank rather than null. ElectricianSession stores instances with
 * CacheUtils.saveObject and casts the result of CacheUtils.readObject back to this type.
 */
package com.raldarix.yundiangong.entity;

import java.io.Serializable;

public class Electrician implements Serializable {

    /**
     * The empty-string defaults let callers use string methods on unset fields without a null
     * check. A setter given null still stores null.
     */
    private String address = "";
    private String birthday = "";
    private String contactType = "";
    private String customerId = "";
    private String departmentId = "";
    private String id = "";
    private String position = "";
    private String remark = "";
    /**
     * telphone and cellphone are separate fields. The telphone spelling carries through to its
     * getter and setter.
     */
    private String telphone = "";
    private String weChat = "";
    /**
     * electricianId is its own field alongside id, employeeId and accountId; nothing here links
     * them.
     */
    private String electricianId = "";
    private String networkLicence = "";
    private String specialCertificate = "";
    private String professionalCredential = "";
    private String areaId = "";
    /**
     * areaId and areaName are stored independently, so setting one does not update the other.
     */
    private String areaName = "";
    private String accountId = "";
    private String employeeId = "";
    /**
     * sysLastModifiedTime and sysCreateTime are longs that start at 0; no unit is applied anywhere
     * here.
     */
    private long sysLastModifiedTime = 0;
    private String sysHash = "";
    /**
     * With no initializer, sysRecordStatus starts false. Its getter uses the is prefix:
     * isSysRecordStatus, not getSysRecordStatus.
     */
    private boolean sysRecordStatus;
    private long sysCreateTime = 0;
    private String name = "";
    private String sex = "";
    private String cellphone = "";
    /**
     * icon is the only String field without a default, so getIcon returns null until setIcon runs,
     * unlike every other String getter.
     */
    private String icon;
    private String email = "";
    /**
     * mainFlag is a string, not a boolean, and defaults to empty.
     */
    private String mainFlag = "";

    /**
     * Getters return fields as stored. A fresh instance gives an empty string from every String
     * getter except getIcon, 0 for the two times, and false from isSysRecordStatus.
     */
    public String getAccountId() {
        return accountId;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getContactType() {
        return contactType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getElectricianId() {
        return electricianId;
    }

    public String getEmail() {
        return email;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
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

    public String getPosition() {
        return position;
    }

    public String getProfessionalCredential() {
        return professionalCredential;
    }

    public String getRemark() {
        return remark;
    }

    public String getSex() {
        return sex;
    }

    public String getSpecialCertificate() {
        return specialCertificate;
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

    public String getTelphone() {
        return telphone;
    }

    public String getWeChat() {
        return weChat;
    }

    public boolean isSysRecordStatus() {
        return sysRecordStatus;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setElectricianId(String electricianId) {
        this.electricianId = electricianId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProfessionalCredential(String professionalCredential) {
        this.professionalCredential = professionalCredential;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSpecialCertificate(String specialCertificate) {
        this.specialCertificate = specialCertificate;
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

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }
}
