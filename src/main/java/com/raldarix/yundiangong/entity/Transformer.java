/*
 * Describes one transformer as a mutable bean tied to its substation by substationId and
 * substationName and to neighbouring circuits by id strings, with a getter and setter per field
 * and no logic. Instances are held in Substation's transformerList, and nothing here checks that
 * substationId matches the owning Substation. Every date is plain text.
 */
package com.raldarix.yundiangong.entity;

public class Transformer {

    /**
     * changeCapacity is a boxed Double, so unlike Substation's double fields it can be null;
     * unboxing it into a double while null throws NullPointerException.
     */
    private Double changeCapacity;
    private String circuitId;
    /**
     * All date fields are Strings with no parsing, so an order such as installDate before
     * expireDate is not checked.
     */
    private String disableDate;
    private String enableDate;
    private String expireDate;
    private String installDate;
    /**
     * Named like Substation's flag: the fields isEarthed and isWholeLowerMonitored have accessors
     * isEarthed()/setEarthed() and isWholeLowerMonitored()/setWholeLowerMonitored(), so bean
     * introspection sees properties earthed and wholeLowerMonitored.
     */
    private boolean isEarthed;
    private boolean isWholeLowerMonitored;
    private String launchDate;
    /**
     * previousCircuitId and nextCircuitId hold neighbouring circuit ids as plain text; no
     * reference to another Transformer object is kept or resolved here.
     */
    private String nextCircuitId;
    private String objectId;
    private String plannedResumeDate;
    private String previousCircuitId;
    private String productCode;
    private String productDate;
    private String standbyType;
    private String substationId;
    private String substationName;
    /**
     * Typed Object, so it can hold any value; readers must check its runtime type before casting,
     * and a wrong cast throws ClassCastException.
     */
    private Object transformerDetailData;
    private String transformerId;
    /**
     * transformerLevel is a plain int with no range check, reading 0 when unset.
     */
    private int transformerLevel;
    private String transformerModelId;
    private String transformerName;
    /**
     * voltageLevel is free text, the same type as in PowerOrder, with no allowed values enforced.
     */
    private String voltageLevel;

    public Double getChangeCapacity() {
        return changeCapacity;
    }

    public String getCircuitId() {
        return circuitId;
    }

    public String getDisableDate() {
        return disableDate;
    }

    public String getEnableDate() {
        return enableDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getInstallDate() {
        return installDate;
    }

    public String getLaunchDate() {
        return launchDate;
    }

    public String getNextCircuitId() {
        return nextCircuitId;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getPlannedResumeDate() {
        return plannedResumeDate;
    }

    public String getPreviousCircuitId() {
        return previousCircuitId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductDate() {
        return productDate;
    }

    public String getStandbyType() {
        return standbyType;
    }

    public String getSubstationId() {
        return substationId;
    }

    public String getSubstationName() {
        return substationName;
    }

    /**
     * Returns the stored object itself, so changes to a mutable detail object are seen by every
     * holder of this Transformer.
     */
    public Object getTransformerDetailData() {
        return transformerDetailData;
    }

    public String getTransformerId() {
        return transformerId;
    }

    public int getTransformerLevel() {
        return transformerLevel;
    }

    public String getTransformerModelId() {
        return transformerModelId;
    }

    public String getTransformerName() {
        return transformerName;
    }

    public String getVoltageLevel() {
        return voltageLevel;
    }

    public boolean isEarthed() {
        return isEarthed;
    }

    public boolean isWholeLowerMonitored() {
        return isWholeLowerMonitored;
    }

    public void setChangeCapacity(Double changeCapacity) {
        this.changeCapacity = changeCapacity;
    }

    public void setCircuitId(String circuitId) {
        this.circuitId = circuitId;
    }

    public void setDisableDate(String disableDate) {
        this.disableDate = disableDate;
    }

    /**
     * Assigns without this. since the parameter name earthed differs from the field isEarthed;
     * setWholeLowerMonitored below does the same.
     */
    public void setEarthed(boolean earthed) {
        isEarthed = earthed;
    }

    public void setEnableDate(String enableDate) {
        this.enableDate = enableDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public void setLaunchDate(String launchDate) {
        this.launchDate = launchDate;
    }

    public void setNextCircuitId(String nextCircuitId) {
        this.nextCircuitId = nextCircuitId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPlannedResumeDate(String plannedResumeDate) {
        this.plannedResumeDate = plannedResumeDate;
    }

    public void setPreviousCircuitId(String previousCircuitId) {
        this.previousCircuitId = previousCircuitId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public void setStandbyType(String standbyType) {
        this.standbyType = standbyType;
    }

    public void setSubstationId(String substationId) {
        this.substationId = substationId;
    }

    public void setSubstationName(String substationName) {
        this.substationName = substationName;
    }

    public void setTransformerDetailData(Object transformerDetailData) {
        this.transformerDetailData = transformerDetailData;
    }

    public void setTransformerId(String transformerId) {
        this.transformerId = transformerId;
    }

    public void setTransformerLevel(int transformerLevel) {
        this.transformerLevel = transformerLevel;
    }

    public void setTransformerModelId(String transformerModelId) {
        this.transformerModelId = transformerModelId;
    }

    public void setTransformerName(String transformerName) {
        this.transformerName = transformerName;
    }

    public void setVoltageLevel(String voltageLevel) {
        this.voltageLevel = voltageLevel;
    }

    public void setWholeLowerMonitored(boolean wholeLowerMonitored) {
        isWholeLowerMonitored = wholeLowerMonitored;
    }
}
