/*
 * A sign-in record filled from the server. distance is the only field with a setter, so it is
 * computed after parsing, from signInLocation.
 */
package com.raldarix.yundiangong.entity;

/**
 * 签到信息; signInLocation is "lat,lng", distance is set locally (1 = more than 1000 m from the order).
 */
public class SignInInfoEntity {
    private String name;
    private String phone;
    private String photo;
    private long signInTime;
    private String signInAddress;
    private String signInLocation;
    /**
     * Stays 0 until setDistance is called, so a 0 alone does not show that the distance was
     * checked.
     */
    private int distance;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public long getSignInTime() {
        return signInTime;
    }

    public String getSignInAddress() {
        return signInAddress;
    }

    public String getSignInLocation() {
        return signInLocation;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
