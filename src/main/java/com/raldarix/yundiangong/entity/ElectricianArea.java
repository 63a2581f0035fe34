/*
 * Holds an area ID, a company ID and a position as strings, with plain getters and setters; all
 * three start null until set.
 */
package com.raldarix.yundiangong.entity;

public class ElectricianArea {

    private String areaId;
    private String companyId;
    private String position;

    public String getAreaId() {
        return areaId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getPosition() {
        return position;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
