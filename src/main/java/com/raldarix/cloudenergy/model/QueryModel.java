/*
 * Mutable holder for one switching record: every field has a plain getter and setter with no
 * checks, so the list code fills and reads it directly.
 */
package com.raldarix.cloudenergy.model;

/**
 * One capacitor switching record shown in the switching query list.
 */
public class QueryModel {

    private String id;
    private String name;
    private String type;
    /**
     * Like the other text fields, stored exactly as given and null until set.
     */
    private String state;
    private String kvar;
    private String mapKey;
    /**
     * Time as display text; longTime beside it is a separate number, and nothing here keeps the
     * two in step.
     */
    private String time;
    /**
     * Primitive, so it reads 0 until set.
     */
    private long longTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getKvar() {
        return kvar;
    }

    public void setKvar(String kvar) {
        this.kvar = kvar;
    }

    public String getMapKey() {
        return mapKey;
    }

    public void setMapKey(String mapKey) {
        this.mapKey = mapKey;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getLongTime() {
        return longTime;
    }

    public void setLongTime(long longTime) {
        this.longTime = longTime;
    }
}
