/*
 * A Serializable holder for one electrician entry: name, distance, two times, evaluation, number,
 * permission, position and phone, all strings. Only the name is set by the constructor, and every
 * other field stays null until its setter runs. There is no no-arg constructor.
 */
package com.raldarix.yundiangong.entity;

import java.io.Serializable;

public class ElecEntity implements Serializable {

    private String name;

    /**
     * distance, disTime and resTime are plain strings, with no unit or format checked here.
     */
    private String distance;

    private String disTime;

    private String resTime;

    private String evaluate;

    private String number;

    private String permission;

    private String position;

    private String phone;


    /**
     * This is the only constructor, so every instance needs a name argument; a null name is stored
     * as given.
     */
    public ElecEntity(String name) {
        this.name = name;
    }

    public String getDisTime() {
        return disTime;
    }

    public String getDistance() {
        return distance;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPermission() {
        return permission;
    }

    public String getPhone() {
        return phone;
    }

    public String getPosition() {
        return position;
    }

    public String getResTime() {
        return resTime;
    }

    public void setDisTime(String disTime) {
        this.disTime = disTime;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setResTime(String resTime) {
        this.resTime = resTime;
    }
}
