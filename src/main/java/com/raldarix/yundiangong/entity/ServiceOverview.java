/*
 * Bundles three totals, given all at once to the only constructor, and prints them through
 * toString.
 */
package com.raldarix.yundiangong.entity;

public class ServiceOverview {

    /**
     * The fields are package-private, so other classes in this package can read or write them
     * directly, bypassing the setters; the totals are Strings, so any arithmetic needs parsing
     * elsewhere.
     */
    String totalPowerClient;
    String totalTransform;
    String totalCapacity;

    public ServiceOverview(String totalPowerClient, String totalTransform, String totalCapacity) {
        this.totalPowerClient = totalPowerClient;
        this.totalTransform = totalTransform;
        this.totalCapacity = totalCapacity;
    }

    public String getTotalCapacity() {
        return totalCapacity;
    }

    public String getTotalPowerClient() {
        return totalPowerClient;
    }

    public String getTotalTransform() {
        return totalTransform;
    }

    public void setTotalCapacity(String totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    public void setTotalPowerClient(String totalPowerClient) {
        this.totalPowerClient = totalPowerClient;
    }

    public void setTotalTransform(String totalTransform) {
        this.totalTransform = totalTransform;
    }

    @Override
    public String toString() {
        // Example: new ServiceOverview("3", "5", "800") prints
        // ServiceOverview{totalPowerClient='3', totalTransform='5', totalCapacity='800'}.
        return "ServiceOverview{" +
                "totalPowerClient='" + totalPowerClient + '\'' +
                ", totalTransform='" + totalTransform + '\'' +
                ", totalCapacity='" + totalCapacity + '\'' +
                '}';
    }
}
