/*
 * Serializable, cloneable record describing a power client: identity codes, location, capacities,
 * gateway and monitoring settings, and a favor flag. Most accessors simply read or write one
 * field. The exceptions are the short-name getter, which falls back to the full name, and a second
 * getter that also returns customerId. Copies made through clone are shallow, so the three Area
 * fields are shared between a copy and its source.
 */
package com.raldarix.baselibrary.model;

import java.io.Serializable;

public class PowerClientModel implements Serializable, Cloneable {
    /**
     * Delegates to Object.clone, which copies each field by value. Strings, doubles and the
     * boolean become independent, but provinceCode, cityCode and countyCode still point to the
     * same Area objects, so changes made inside one of them show through both copies. Because the
     * class implements Cloneable, Object.clone does not throw here, yet callers must still handle
     * the declared exception and cast the Object result.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private String powerClientId;
    private String powerClientName;
    private String powerClientShortName;
    private String powerClientCode;
    private String customerId;
    /**
     * The province, city and county fields are Area objects rather than strings, while streetCode
     * stays a String. Java serialization of this model needs any non-null Area value to be
     * serializable, otherwise it fails with NotSerializableException.
     */
    private Area provinceCode;
    private Area cityCode;
    private Area countyCode;
    private String streetCode;
    private String address;
    private String postcode;
    /**
     * Coordinates are stored as text; any parsing to numbers is up to the caller.
     */
    private String longitude;
    private String latitude;
    private String industry;
    private String electricCategory;
    private String serviceProviderId;
    /**
     * isPowerGenerator and isValid hold Strings rather than booleans, so getIsPowerGenerator and
     * getIsValid return the stored text, or null when unset.
     */
    private String isPowerGenerator;
    private String isValid;
    private String stationCode;
    private String projectAccessStage;
    private String meterReadingDay;
    private String powerNumber;
    /**
     * List-named fields such as this one, monitoringPointLsit and substationList are single
     * Strings; no splitting or parsing happens in this class.
     */
    private String energyUnitList;
    private String monitoringPointLsit;
    /**
     * wholeGatewayMonitored and isWholeGatewayMonitored are two separate fields with their own
     * accessors; writing one leaves the other unchanged.
     */
    private String wholeGatewayMonitored;
    private String gatewayTransformerNumber;
    private String substationList;
    private String videoUrl;
    private String created;
    /**
     * Capacities are doubles that default to 0.0 when never set.
     */
    private double contractCapacity;
    private double runCapacity;
    private String powerSupplyVoltage;
    private String isWholeGatewayMonitored;
    private String monitoringLevel;
    /**
     * Defaults to false and is read through isFavor rather than a get-prefixed getter.
     */
    private boolean favor;

    public String getAddress() {
        return address;
    }

    public Area getCityCode() {
        return cityCode;
    }

    public double getContractCapacity() {
        return contractCapacity;
    }

    public Area getCountyCode() {
        return countyCode;
    }

    public String getCreated() {
        return created;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getElectricCategory() {
        return electricCategory;
    }

    public String getEnergyUnitList() {
        return energyUnitList;
    }

    public String getGatewayTransformerNumber() {
        return gatewayTransformerNumber;
    }

    public String getIndustry() {
        return industry;
    }

    public String getIsPowerGenerator() {
        return isPowerGenerator;
    }

    public String getIsValid() {
        return isValid;
    }

    public String getIsWholeGatewayMonitored() {
        return isWholeGatewayMonitored;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMeterReadingDay() {
        return meterReadingDay;
    }

    public String getMonitoringLevel() {
        return monitoringLevel;
    }

    public String getMonitoringPointLsit() {
        return monitoringPointLsit;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getPowerClientCode() {
        return powerClientCode;
    }

    public String getPowerClientId() {
        return powerClientId;
    }

    /**
     * Returns customerId, the same value getCustomerId returns; powerClientId is not involved.
     */
    public String getPowerClientIdgetCustomerId() {
        return customerId;
    }

    public String getPowerClientName() {
        return powerClientName;
    }

    /**
     * Falls back to the full name only when the short name is null. With the short name null and
     * the name "North Site", the result is "North Site", but an empty short name is returned as
     * the empty string. If both are null, null is returned.
     */
    public String getPowerClientShortName() {
        return powerClientShortName == null ? powerClientName : powerClientShortName;
    }

    public String getPowerNumber() {
        return powerNumber;
    }

    public String getPowerSupplyVoltage() {
        return powerSupplyVoltage;
    }

    public String getProjectAccessStage() {
        return projectAccessStage;
    }

    public Area getProvinceCode() {
        return provinceCode;
    }

    public double getRunCapacity() {
        return runCapacity;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getStationCode() {
        return stationCode;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public String getSubstationList() {
        return substationList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWholeGatewayMonitored() {
        return wholeGatewayMonitored;
    }

    public boolean isFavor() {
        return favor;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityCode(Area cityCode) {
        this.cityCode = cityCode;
    }

    public void setContractCapacity(double contractCapacity) {
        this.contractCapacity = contractCapacity;
    }

    public void setCountyCode(Area countyCode) {
        this.countyCode = countyCode;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setElectricCategory(String electricCategory) {
        this.electricCategory = electricCategory;
    }

    public void setEnergyUnitList(String energyUnitList) {
        this.energyUnitList = energyUnitList;
    }

    /**
     * Changes only this object; a clone made earlier keeps its own copy of the flag.
     */
    public void setFavor(boolean favor) {
        this.favor = favor;
    }

    public void setGatewayTransformerNumber(String gatewayTransformerNumber) {
        this.gatewayTransformerNumber = gatewayTransformerNumber;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setIsPowerGenerator(String isPowerGenerator) {
        this.isPowerGenerator = isPowerGenerator;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public void setIsWholeGatewayMonitored(String isWholeGatewayMonitored) {
        this.isWholeGatewayMonitored = isWholeGatewayMonitored;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMeterReadingDay(String meterReadingDay) {
        this.meterReadingDay = meterReadingDay;
    }

    public void setMonitoringLevel(String monitoringLevel) {
        this.monitoringLevel = monitoringLevel;
    }

    public void setMonitoringPointLsit(String monitoringPointLsit) {
        this.monitoringPointLsit = monitoringPointLsit;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setPowerClientCode(String powerClientCode) {
        this.powerClientCode = powerClientCode;
    }

    public void setPowerClientId(String powerClientId) {
        this.powerClientId = powerClientId;
    }

    public void setPowerClientName(String powerClientName) {
        this.powerClientName = powerClientName;
    }

    /**
     * Passing null here turns the getter's fallback to powerClientName back on.
     */
    public void setPowerClientShortName(String powerClientShortName) {
        this.powerClientShortName = powerClientShortName;
    }

    public void setPowerNumber(String powerNumber) {
        this.powerNumber = powerNumber;
    }

    public void setPowerSupplyVoltage(String powerSupplyVoltage) {
        this.powerSupplyVoltage = powerSupplyVoltage;
    }

    public void setProjectAccessStage(String projectAccessStage) {
        this.projectAccessStage = projectAccessStage;
    }

    public void setProvinceCode(Area provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setRunCapacity(double runCapacity) {
        this.runCapacity = runCapacity;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public void setSubstationList(String substationList) {
        this.substationList = substationList;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWholeGatewayMonitored(String wholeGatewayMonitored) {
        this.wholeGatewayMonitored = wholeGatewayMonitored;
    }
}
