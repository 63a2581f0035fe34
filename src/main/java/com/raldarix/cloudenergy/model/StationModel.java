/*
 * Mutable description of a station: location codes, address, coordinates, enterprise and provider
 * ids, capacity and names. Besides plain getters and setters it supports copying through clone,
 * which returns a field-by-field copy that callers must cast back to StationModel.
 */
package com.raldarix.cloudenergy.model;

/**
 * description:厂站信息
 */
public class StationModel extends BaseModel implements Cloneable {
    /**
     * Pins the serialization id so that serialized instances stay readable across changes that
     * keep the field layout compatible; it only takes effect when the class is serializable
     * through its supertypes.
     */
    private static final long serialVersionUID = -8950527175652075760L;

    private String address;
    private String cityCode;
    private String countyCode;
    private String electricCategory;
    private String enterpriseId;
    private String establishTime;
    /**
     * Latitude and longitude are primitive doubles, so an unset coordinate reads as 0.0 rather
     * than null and cannot be told apart from a real zero coordinate.
     */
    private double latitude;
    private double longitude;
    private String projectAccessStage;
    private String provinceCode;
    /**
     * Capacity is held as text, so any numeric use must parse it and handle null or non-numeric
     * values.
     */
    private String runCapacity;
    private String serviceProviderIds;
    private String shortName;
    private String stationId;
    private String stationName;

    /**
     * Object.clone copies each field value without calling a constructor. Every field declared
     * here is a String or a double, so the copy's fields can be reassigned without touching the
     * original. Implementing Cloneable is what keeps the call from throwing.
     */
    @Override
    public Object clone() throws CloneNotSupportedException{
        return super.clone();
    }

    /**
     * Leaves the strings null and the coordinates 0.0 until they are set.
     */
    public StationModel() {

    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getElectricCategory() {
        return electricCategory;
    }

    public void setElectricCategory(String electricCategory) {
        this.electricCategory = electricCategory;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEstablishTime() {
        return establishTime;
    }

    public void setEstablishTime(String establishTime) {
        this.establishTime = establishTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProjectAccessStage() {
        return projectAccessStage;
    }

    public void setProjectAccessStage(String projectAccessStage) {
        this.projectAccessStage = projectAccessStage;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getRunCapacity() {
        return runCapacity;
    }

    public void setRunCapacity(String runCapacity) {
        this.runCapacity = runCapacity;
    }

    public String getServiceProviderIds() {
        return serviceProviderIds;
    }

    public void setServiceProviderIds(String serviceProviderIds) {
        this.serviceProviderIds = serviceProviderIds;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
