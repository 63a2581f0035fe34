/*
 * Holds a power-off record for an order and a task. It stores an int id, flags, a sender, string
 * ids, a hash, and long time values for power-off, sending, creation and last change. Boolean
 * fields use is-prefixed getters, and each other field has a plain getter and setter. The
 * underscore names are kept as they are, so any mapper that binds by field or property name must
 * use them exactly. Unset numbers read as 0 and unset booleans read as false.
 */
package com.raldarix.yundiangong.entity;

public class PowerOff {
    private int id;
    /**
     * need_powerOff defaults to false, so a record never filled in reads as not needing a
     * power-off.
     */
    private boolean need_powerOff;
    private String order_id;
    /**
     * The time fields are longs whose unit is not fixed here. A value of 0 means the field was
     * never set, because that is the default.
     */
    private long powerOff_time;
    private long send_time;
    private String sender;
    private long sys_create_time;
    /**
     * sys_hash is stored as given. Nothing in this class computes or checks it.
     */
    private String sys_hash;
    private long sys_last_modified_time;
    /**
     * sys_record_status defaults to false. An unset value cannot be told apart from an explicit
     * false.
     */
    private boolean sys_record_status;
    /**
     * task_id and order_id are Strings, while id is an int, so the three identifiers cannot be
     * compared directly.
     */
    private String task_id;

    public int getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public long getPowerOff_time() {
        return powerOff_time;
    }

    public long getSend_time() {
        return send_time;
    }

    public String getSender() {
        return sender;
    }

    public long getSys_create_time() {
        return sys_create_time;
    }

    public String getSys_hash() {
        return sys_hash;
    }

    public long getSys_last_modified_time() {
        return sys_last_modified_time;
    }

    public String getTask_id() {
        return task_id;
    }

    public boolean isNeed_powerOff() {
        return need_powerOff;
    }

    public boolean isSys_record_status() {
        return sys_record_status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNeed_powerOff(boolean need_powerOff) {
        this.need_powerOff = need_powerOff;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPowerOff_time(long powerOff_time) {
        this.powerOff_time = powerOff_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSys_create_time(long sys_create_time) {
        this.sys_create_time = sys_create_time;
    }

    public void setSys_hash(String sys_hash) {
        this.sys_hash = sys_hash;
    }

    public void setSys_last_modified_time(long sys_last_modified_time) {
        this.sys_last_modified_time = sys_last_modified_time;
    }

    public void setSys_record_status(boolean sys_record_status) {
        this.sys_record_status = sys_record_status;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }
}
