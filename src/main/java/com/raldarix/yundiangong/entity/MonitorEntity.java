/*
 * Bundles one power client's monitoring figures with an int image value and a time label. The
 * figures are today's electricity, the month's electricity and the month's maximum demand. The
 * figures are Strings, so they are shown as given and no arithmetic happens here. The constructor
 * sets all six fields, and each field also has a getter and setter.
 */
package com.raldarix.yundiangong.entity;

import com.raldarix.baselibrary.model.PowerClientModel;

public class MonitorEntity {
    private int image ;
    private String timeHolder;
    private  String todayElectric ;
    private String monthElectric ;
    private  String monthMaxNeed ;
    /**
     * The constructor and setter store the given PowerClientModel reference itself. Later changes
     * to that object are visible through getPowerClient.
     */
    private PowerClientModel powerClient;

    /**
     * The parameter order differs from the field order: powerClient comes second, before
     * timeHolder. Callers must follow this signature, not the field list.
     */
    public MonitorEntity(int image,PowerClientModel powerClient, String timeHolder,
                         String todayElectric, String monthElectric, String monthMaxNeed) {
        this.image = image;
        this.timeHolder = timeHolder;
        this.todayElectric = todayElectric;
        this.monthElectric = monthElectric;
        this.monthMaxNeed = monthMaxNeed;
        this.powerClient = powerClient;
    }

    public int getImage() {
        return image;
    }

    public String getMonthElectric() {
        return monthElectric;
    }

    public String getMonthMaxNeed() {
        return monthMaxNeed;
    }

    public PowerClientModel getPowerClient() {
        return powerClient;
    }

    public String getTimeHolder() {
        return timeHolder;
    }

    public String getTodayElectric() {
        return todayElectric;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setMonthElectric(String monthElectric) {
        this.monthElectric = monthElectric;
    }

    public void setMonthMaxNeed(String monthMaxNeed) {
        this.monthMaxNeed = monthMaxNeed;
    }

    public void setPowerClient(PowerClientModel powerClient) {
        this.powerClient = powerClient;
    }

    public void setTimeHolder(String timeHolder) {
        this.timeHolder = timeHolder;
    }

    public void setTodayElectric(String todayElectric) {
        this.todayElectric = todayElectric;
    }
}
