/*
 * Gson fills these private fields directly from the response JSON by field name, so the class
 * offers getters for reading and setters only for position and exper, which callers may overwrite
 * after parsing.
 */
package com.raldarix.cloudenergy.model;

import java.util.List;

/**
 * Data of the user/login response (Gson DTO); LoginPresenter copies it into a UserModel.
 */
public class UserModelInfo extends BaseModel {

    private String user;
    private String token;
    private String accountId;
    private String employeeId;
    private String employeeName;
    private String name;
    private String position;
    private String cellphone;
    private String email;
    private String sex;
    private String birthday;
    private String departmentId;
    private String companyName;
    /**
     * Stays null, not empty, when the key is missing from the response.
     */
    private List<String> companyCharacter;
    private String customerId;
    private String serviceProvidorId;
    private String logo;
    private String icon;
    private String alias;
    private String iat;
    private String socketIp;
    /**
     * Both socket address parts are kept as text, the port included.
     */
    private String socketPort;
    /**
     * Primitive boolean, so a missing key reads false rather than null.
     */
    private boolean exper;

    public String getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getEmail() {
        return email;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Returns the parsed list itself, so changes made through it change this object.
     */
    public List<String> getCompanyCharacter() {
        return companyCharacter;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getServiceProvidorId() {
        return serviceProvidorId;
    }

    public String getLogo() {
        return logo;
    }

    public String getIcon() {
        return icon;
    }

    public String getAlias() {
        return alias;
    }

    public String getIat() {
        return iat;
    }

    public String getSocketIp() {
        return socketIp;
    }

    public String getSocketPort() {
        return socketPort;
    }

    public boolean isExper() {
        return exper;
    }

    public void setExper(boolean exper) {
        this.exper = exper;
    }
}
