package com.raldarix.yundiangong.entity;

/**
 * Alarm count of one month: month is "yyyy-MM" from the server, or the month number in the local
 * slots of the chart.
 */
public class AlarmMonthStatByEventLevelAndMonth {
    private String month;
    private int count;

    public AlarmMonthStatByEventLevelAndMonth(String month, int count) {
        this.month = month;
        this.count = count;
    }

    public String getMonth() {
        return month;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
