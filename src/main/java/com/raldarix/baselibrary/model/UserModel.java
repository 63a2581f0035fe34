/*
 * Holds the logged-in user's profile and session values as plain fields, each with a getter and a
 * setter. Because the class is Serializable, CacheUtils.saveObject can store it. Any field type
 * added later must itself be Serializable, or writeObject throws and saveObject only prints the
 * stack trace, leaving the old cached value in place. Every field except position and exper starts
 * as null, so readers must allow for missing values.
 */
package com.raldarix.baselibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user (the login response's data), kept in the cache.
 */
public class UserModel implements Serializable {

    private String user;
    private String token;
    private String accountId;
    private String employeeId;
    private String employeeName;
    private String cellphone;
    private String companyName;
    /**
     * The only collection field. It is null, not empty, until set. setCompanyCharacter stores the
     * list it is given as is, so later changes to that list show through this object.
     */
    private List<String> companyCharacter;
    private String customerId;
    private String logo;
    /**
     * Kept as text, like almost every value here; this class does no parsing or checking of it.
     */
    private String iat;
    /**
     * Host and port are both Strings, so the port must be parsed before it is used as a number.
     */
    private String socketIp;
    private String socketPort;
    private String alias;
    /**
     * Starts as an empty string, not null, so getPosition returns "" for a user whose position was
     * never set. setPosition(null) still makes it null.
     */
    private String position = "";
    private String birthday;
    private String sex;
    private String name;
    private String email;
    private String departmentId;
    private String icon;
    /** True for the demo ("体验") account. */
    private boolean exper;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public List<String> getCompanyCharacter() {
        return companyCharacter;
    }

    public void setCompanyCharacter(List<String> companyCharacter) {
        this.companyCharacter = companyCharacter;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIat() {
        return iat;
    }

    public void setIat(String iat) {
        this.iat = iat;
    }

    public String getSocketIp() {
        return socketIp;
    }

    public void setSocketIp(String socketIp) {
        this.socketIp = socketIp;
    }

    public String getSocketPort() {
        return socketPort;
    }

    public void setSocketPort(String socketPort) {
        this.socketPort = socketPort;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The field defaults to false, so a user built without setExper does not read as the demo
     * account.
     */
    public boolean isExper() {
        return exper;
    }

    public void setExper(boolean exper) {
        this.exper = exper;
    }
}
