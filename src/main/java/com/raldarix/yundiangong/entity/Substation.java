/*
 * Describes one substation as a mutable bean: identifying text, measurements held as doubles, and
 * the list of Transformer objects it contains, each with a getter and setter. The transformer
 * count and total capacity are stored fields set independently, not computed from transformerList,
 * so callers that change the list must update them too. Values are not validated, and the list is
 * kept by reference.
 */
package com.raldarix.yundiangong.entity;

import java.util.List;

public class Substation {
    private String address;
    private String bandwidth;
    private String code;
    /**
     * The double fields read as 0.0 when unset, so an unset value looks like a real zero; no unit
     * is applied here.
     */
    private double earthingResistance;
    private String interlockingType;
    /**
     * The field is named isIndependentBuilding while the accessors are isIndependentBuilding() and
     * setIndependentBuilding(), so bean introspection reports a property named independentBuilding
     * whereas field-based mapping sees isIndependentBuilding; renaming either side changes which
     * name a mapper uses.
     */
    private boolean isIndependentBuilding;
    /**
     * launchDate is text; no date format is parsed or checked.
     */
    private String launchDate;
    private String networkCondition;
    private String position;
    private String powerClientId;
    private double reactivePowerCompensationCapacity;
    private String remark;
    private String serviceProviderName;
    private String substationId;
    private String substationName;
    /**
     * totalTransformerCapacity and transformerNumber are not derived from transformerList; for
     * example, setting a list of three transformers leaves transformerNumber at 0 until
     * setTransformerNumber(3) is called.
     */
    private double totalTransformerCapacity;
    /**
     * The setter keeps the caller's list and the getter hands back that same object, so changes
     * made through either are visible here; it stays null until set.
     */
    private List<Transformer> transformerList;
    private int transformerNumber;

    public String getAddress() {
        return address;
    }

    public String getBandwidth() {
        return bandwidth;
    }

    public String getCode() {
        return code;
    }

    public double getEarthingResistance() {
        return earthingResistance;
    }

    public String getInterlockingType() {
        return interlockingType;
    }

    public String getLaunchDate() {
        return launchDate;
    }

    public String getNetworkCondition() {
        return networkCondition;
    }

    public String getPosition() {
        return position;
    }

    public String getPowerClientId() {
        return powerClientId;
    }

    public double getReactivePowerCompensationCapacity() {
        return reactivePowerCompensationCapacity;
    }

    public String getRemark() {
        return remark;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public String getSubstationId() {
        return substationId;
    }

    public String getSubstationName() {
        return substationName;
    }

    public double getTotalTransformerCapacity() {
        return totalTransformerCapacity;
    }

    public List<Transformer> getTransformerList() {
        return transformerList;
    }

    public int getTransformerNumber() {
        return transformerNumber;
    }

    public boolean isIndependentBuilding() {
        return isIndependentBuilding;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBandwidth(String bandwidth) {
        this.bandwidth = bandwidth;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEarthingResistance(double earthingResistance) {
        this.earthingResistance = earthingResistance;
    }

    public void setIndependentBuilding(boolean independentBuilding) {
        // Assigns without this. because the parameter name independentBuilding differs from the
        // field name.
        isIndependentBuilding = independentBuilding;
    }

    public void setInterlockingType(String interlockingType) {
        this.interlockingType = interlockingType;
    }

    public void setLaunchDate(String launchDate) {
        this.launchDate = launchDate;
    }

    public void setNetworkCondition(String networkCondition) {
        this.networkCondition = networkCondition;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPowerClientId(String powerClientId) {
        this.powerClientId = powerClientId;
    }

    public void setReactivePowerCompensationCapacity(double reactivePowerCompensationCapacity) {
        this.reactivePowerCompensationCapacity = reactivePowerCompensationCapacity;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }

    public void setSubstationId(String substationId) {
        this.substationId = substationId;
    }

    public void setSubstationName(String substationName) {
        this.substationName = substationName;
    }

    public void setTotalTransformerCapacity(double totalTransformerCapacity) {
        this.totalTransformerCapacity = totalTransformerCapacity;
    }

    public void setTransformerList(List<Transformer> transformerList) {
        this.transformerList = transformerList;
    }

    public void setTransformerNumber(int transformerNumber) {
        this.transformerNumber = transformerNumber;
    }
}
