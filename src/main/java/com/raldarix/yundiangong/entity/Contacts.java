/*
 * A read-only contact of an order. It has no constructor arguments and no setters, so its values
 * arrive only by reflection, for example from JSON parsing.
 */
package com.raldarix.yundiangong.entity;

/**
 * 订单联系人: type is inputter, sender, manager, responser or cooperator.
 */
public class Contacts {
    private String type;
    private String name;
    private String phone;
    private String remark;
    private String distributionStatus;
    private String electricianId;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public String getDistributionStatus() {
        return distributionStatus;
    }

    public String getElectricianId() {
        return electricianId;
    }
}
