/*
 * Groups an order's contact list, its PowerOrder and its PowerOff record into one container. All
 * three start as null until set, and callers must check for null before use.
 */
package com.raldarix.yundiangong.entity;

import java.util.List;

/**
 * Description: 订单信息
 */
public class OrderInfoEntity {
    /**
     * The field is named Contacts, the same as its element type. In setContacts the capitalized
     * name therefore refers to this field, and the assignment needs no "this.". A mapper that
     * binds by field name sees the capitalized name.
     */
    private List<Contacts> Contacts;
    private PowerOrder order;
    private PowerOff powerOff;

    public List<Contacts> getContacts() {
        return Contacts;
    }

    public PowerOrder getOrder() {
        return order;
    }

    public PowerOff getPowerOff() {
        return powerOff;
    }

    public void setContacts(List<Contacts> contacts) {
        Contacts = contacts;
    }

    public void setOrder(PowerOrder order) {
        this.order = order;
    }

    public void setPowerOff(PowerOff powerOff) {
        this.powerOff = powerOff;
    }
}
