package com.raldarix.yundiangong.entity;

/**
 * Last reported position of a user: location is "lat,lng" ("0.000000,0.000000" = none).
 */
public class Location {
    private String user;
    private String location;

    public String getUser() {
        return user;
    }

    public String getLocation() {
        return location;
    }
}
