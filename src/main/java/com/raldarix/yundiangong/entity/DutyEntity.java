/*
 * Holds one duty entry as five strings: area, head, start time, completion time and the person on
 * duty. The constructor sets all five at once in that order, setters change them one at a time,
 * and toString lists them in the same order.
 */
package com.raldarix.yundiangong.entity;

public class DutyEntity {
    private String area;

    private String head;

    private String startTime;

    private String completeTime;

    private String dutyPerson;

    /**
     * The arguments go in the order area, head, startTime, completeTime, dutyPerson. All five are
     * strings, so swapping two of them still compiles.
     */
    public DutyEntity(String area, String head, String startTime, String completeTime, String dutyPerson) {
        this.area = area;
        this.head = head;
        this.startTime = startTime;
        this.completeTime = completeTime;
        this.dutyPerson = dutyPerson;
    }

    public String getArea() {
        return area;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public String getDutyPerson() {
        return dutyPerson;
    }

    public String getHead() {
        return head;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public void setDutyPerson(String dutyPerson) {
        this.dutyPerson = dutyPerson;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside its quotes.
        return "DutyEntity{" +
                "area='" + area + '\'' +
                ", head='" + head + '\'' +
                ", startTime='" + startTime + '\'' +
                ", completeTime='" + completeTime + '\'' +
                ", dutyPerson='" + dutyPerson + '\'' +
                '}';
    }
}
