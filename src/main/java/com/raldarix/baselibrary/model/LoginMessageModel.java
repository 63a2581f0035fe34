/*
 * Serializable pair of int counters; both start at 0, and the setters store any int without
 * checking remainTimes against totalTimes.
 */
package com.raldarix.baselibrary.model;

import java.io.Serializable;

public class LoginMessageModel implements Serializable {

    private int remainTimes;//剩余次数
    private int totalTimes;//可尝试总次数

    public int getRemainTimes() {
        return remainTimes;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }
}
