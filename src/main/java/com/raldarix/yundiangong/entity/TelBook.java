/*
 * A read-only phone book entry. busy is a String, not a boolean, so callers compare it with "1"
 * using equals.
 */
package com.raldarix.yundiangong.entity;

/**
 * 工单通讯录条目; busy is "1" while the person is busy.
 */
public class TelBook {
    private String type;
    private String employeeId;
    private String name;
    private String phone;
    private String busy;
    private String icon;

    public String getType() {
        return type;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getBusy() {
        return busy;
    }

    public String getIcon() {
        return icon;
    }
}
