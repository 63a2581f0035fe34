/*
 * Pairs an order status with a delay value. Both are ints with no range check, set by the
 * constructor and changeable later. The class is Serializable, so it can be passed wherever Java
 * serialization is used.
 */
package com.raldarix.yundiangong.entity;

import java.io.Serializable;

/**
 * Description:  工单实体类
 */
public class OrderEntity implements Serializable {
    private int status;
    private int delay;

    public OrderEntity(int status, int delay) {
        this.status = status;
        this.delay = delay;
    }

    public int getDelay() {
        return delay;
    }

    public int getStatus() {
        return status;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
