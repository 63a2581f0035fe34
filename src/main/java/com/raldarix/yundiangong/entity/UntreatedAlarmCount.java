/*
 * Pairs an event level with a count, set together through the only constructor and printed by
 * toString.
 */
package com.raldarix.yundiangong.entity;

public class UntreatedAlarmCount {
    /**
     * Package-private fields let same-package code change them without the setters.
     */
    String eventLevel;
    int count;

    public UntreatedAlarmCount(String eventLevel, int count) {
        this.eventLevel = eventLevel;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getEventLevel() {
        return eventLevel;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEventLevel(String eventLevel) {
        this.eventLevel = eventLevel;
    }

    @Override
    public String toString() {
        // Example: level "high" with count 4 prints UntreatedAlarmCount{eventLevel='high',
        // count=4}; the count is not quoted.
        return "UntreatedAlarmCount{" +
                "eventLevel='" + eventLevel + '\'' +
                ", count=" + count +
                '}';
    }
}
