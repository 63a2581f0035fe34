/*
 * Extends Customer with a company profile: an address split into province, city, county and street
 * codes and names, coordinates, contact details, a business description, registered capital and a
 * service provider name. Customer contributes the customer id, parent customer id and role list,
 * so a Company can be passed anywhere a Customer is expected. All fields are plain values set and
 * read without validation, and each String stays null until its setter runs.
 */
package com.raldarix.cloudenergy.model;

/**
 * Serializable comes from Customer. No constructor is declared, so the default one leaves every
 * field null.
 */
public class Company extends Customer {
    /**
     * Kept separate from Customer's id. Deserialization checks the id of each class in the
     * hierarchy, so changing either value makes previously serialized Company objects fail to
     * load.
     */
    private static final long serialVersionUID = 7046065137589181767L;

    /** 
     * 地址 
     */
    private String address;
    /** 
     * 法人 
     */
    private String artificialPerson;
    /** 
     * 经营范围 
     */
    private String businessScopes;
    /** 
     * 城市代码 
     */
    private String cityCode;
    /** 
     * 城市名称 
     */
    private String cityName;
    /** 
     * 公司规模 
     */
    private String companyScale;
    /** 
     * 县代码 
     */
    private String countyCode;
    /** 
     * 县名称 
     */
    private String countyName;
    /** 
     * 电子邮箱 
     */
    private String email;
    /** 
     * 传真 
     */
    private String fax;
    /** 
     * 公司简介 
     */
    private String introduction;
    /** 
     * 地址纬度 
     */
    private String latitude;
    /** 
     * logo 
     */
    private String logo;
    /** 
     * 地址经度 
     */
    private String longitude;
    /** 
     * 主营业务 
     */
    private String mainBusinesses;
    /** 
     * 主营产品 
     */
    private String mainProducts;
    /** 
     * 名称 
     */
    private String name;
    /** 
     * 邮编 
     */
    private String postcode;
    /** 
     * 省编号 
     */
    private String provinceCode;
    /** 
     * 省名称 
     */
    private String provinceName;
    /** 
     * 注册资金 
     */
    private Double registeredCapital;
    /** 
     * 服务商名称 
     */
    private String serviceProviderName;
    /** 
     * 简称 
     */
    private String shortName;
    /** 
     * 乡镇代码 
     */
    private String streetCode;
    /** 
     * 电话 
     */
    private String telphone;
    /** 
     * 公司类型 
     */
    private String type;
    /** 
     * 网址 
     */
    private String website;

    /**
     * Static, so it hides Customer.getSerialversionuid rather than overriding it. The call
     * resolves by declared type, and Customer.getSerialversionuid() still returns Customer's id
     * even when used for a Company.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    public String getAddress() {
        return address;
    }
    public String getArtificialPerson() {
        return artificialPerson;
    }
    public String getBusinessScopes() {
        return businessScopes;
    }
    public String getCityCode() {
        return cityCode;
    }
    public String getCityName() {
        return cityName;
    }
    public String getCompanyScale() {
        return companyScale;
    }
    public String getCountyCode() {
        return countyCode;
    }
    public String getCountyName() {
        return countyName;
    }
    public String getEmail() {
        return email;
    }
    public String getFax() {
        return fax;
    }
    public String getIntroduction() {
        return introduction;
    }
    /**
     * Latitude is held as a String, so any map or distance use must parse it, and no range or
     * format is checked.
     */
    public String getLatitude() {
        return latitude;
    }
    public String getLogo() {
        return logo;
    }
    /**
     * Stored as text like latitude. The coordinates are set apart from the address fields, so
     * nothing keeps the two consistent.
     */
    public String getLongitude() {
        return longitude;
    }
    public String getMainBusinesses() {
        return mainBusinesses;
    }
    public String getMainProducts() {
        return mainProducts;
    }
    /**
     * Kept separate from shortName, and neither is derived from the other.
     */
    public String getName() {
        return name;
    }
    public String getPostcode() {
        return postcode;
    }
    public String getProvinceCode() {
        return provinceCode;
    }
    public String getProvinceName() {
        return provinceName;
    }
    /**
     * Boxed Double, so an unset capital reads as null rather than 0, and unboxing it into a double
     * throws NullPointerException.
     */
    public Double getRegisteredCapital() {
        return registeredCapital;
    }
    public String getServiceProviderName() {
        return serviceProviderName;
    }
    public String getShortName() {
        return shortName;
    }
    /**
     * Only a code is held for the street, with no matching name field as the province, city and
     * county have.
     */
    public String getStreetCode() {
        return streetCode;
    }
    public String getTelphone() {
        return telphone;
    }
    public String getType() {
        return type;
    }
    public String getWebsite() {
        return website;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public void setArtificialPerson(String artificialPerson) {
        this.artificialPerson = artificialPerson;
    }
    public void setBusinessScopes(String businessScopes) {
        this.businessScopes = businessScopes;
    }
    /**
     * The code and its cityName are set independently, so callers must keep the pair in step.
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
    public void setCompanyScale(String companyScale) {
        this.companyScale = companyScale;
    }
    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }
    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public void setFax(String fax) {
        this.fax = fax;
    }
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public void setMainBusinesses(String mainBusinesses) {
        this.mainBusinesses = mainBusinesses;
    }
    public void setMainProducts(String mainProducts) {
        this.mainProducts = mainProducts;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
    /**
     * Accepts null, which clears the capital, and makes no sign or range check.
     */
    public void setRegisteredCapital(Double registeredCapital) {
        this.registeredCapital = registeredCapital;
    }
    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }
    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setWebsite(String website) {
        this.website = website;
    }
}
