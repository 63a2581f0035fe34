/*
 * Serializable, cloneable price record that stores a general tariff and policy, a start and end
 * date, a monitoring point id, and a period plus tariff for each of four tiers: sharp, peak, flat
 * and valley. Every field is a String with a plain getter and setter, and nothing here parses or
 * checks the text.
 */
package com.raldarix.baselibrary.model;

import java.io.Serializable;

public class PowerPrice implements Serializable, Cloneable {

    private String endDate;
    /**
     * Each tier pairs a period string with a tariff string; the class does not link them, so
     * setting one never updates its partner.
     */
    private String flatPeriod;
    private String flatTariff;
    private String id;
    private String monitoringPiontId;
    private String peakPeriod;
    private String peakTariff;
    private String sharpPeriod;
    private String sharpTariff;
    private String startDate;
    /**
     * Separate from the four tier tariffs; no value here is derived from them.
     */
    private String tariff;
    private String tariffPolicy;
    private String valleyPeriod;
    private String valleyTariff;

    /**
     * Delegates to Object.clone for a field-by-field copy. Since every field is an immutable
     * String, the copy and the original share nothing that can change, so later setter calls on
     * one never affect the other. Callers still cast the Object result and handle the declared
     * exception.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFlatPeriod() {
        return flatPeriod;
    }

    public String getFlatTariff() {
        return flatTariff;
    }

    public String getId() {
        return id;
    }

    public String getMonitoringPiontId() {
        return monitoringPiontId;
    }

    public String getPeakPeriod() {
        return peakPeriod;
    }

    public String getPeakTariff() {
        return peakTariff;
    }

    public String getSharpPeriod() {
        return sharpPeriod;
    }

    public String getSharpTariff() {
        return sharpTariff;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTariff() {
        return tariff;
    }

    public String getTariffPolicy() {
        return tariffPolicy;
    }

    public String getValleyPeriod() {
        return valleyPeriod;
    }

    public String getValleyTariff() {
        return valleyTariff;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFlatPeriod(String flatPeriod) {
        this.flatPeriod = flatPeriod;
    }

    public void setFlatTariff(String flatTariff) {
        this.flatTariff = flatTariff;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMonitoringPiontId(String monitoringPiontId) {
        this.monitoringPiontId = monitoringPiontId;
    }

    public void setPeakPeriod(String peakPeriod) {
        this.peakPeriod = peakPeriod;
    }

    public void setPeakTariff(String peakTariff) {
        this.peakTariff = peakTariff;
    }

    public void setSharpPeriod(String sharpPeriod) {
        this.sharpPeriod = sharpPeriod;
    }

    public void setSharpTariff(String sharpTariff) {
        this.sharpTariff = sharpTariff;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTariff(String tariff) {
        this.tariff = tariff;
    }

    public void setTariffPolicy(String tariffPolicy) {
        this.tariffPolicy = tariffPolicy;
    }

    public void setValleyPeriod(String valleyPeriod) {
        this.valleyPeriod = valleyPeriod;
    }

    public void setValleyTariff(String valleyTariff) {
        this.valleyTariff = valleyTariff;
    }
}
