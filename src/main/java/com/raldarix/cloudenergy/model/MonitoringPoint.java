/*
 * Base bean for a monitoring point: its id, code, monitored object, metering level, position,
 * power client and switch cabinet, plus a flag marking whether it feeds a calculated result.
 * equals and hashCode both use only monitoringPiontId, so points can be deduplicated in sets and
 * maps by that id, and MeasurementPoint inherits this identity. clone gives a shallow
 * field-by-field copy.
 */
package com.raldarix.cloudenergy.model;

import java.io.Serializable;

public class MonitoringPoint implements Serializable, Cloneable {
    private static final long serialVersionUID = -8862244261419591956L;

    /**
     * 编号
     */
    private String code;
    /**
     * 计算结果，true为此监测点用于计算结果
     */
    private Boolean isUsedCalculateResult;
    /**
     * 监测对象编号
     */
    private String monitoredObjectId;
    /**
     * 监测对象类型
     */
    private String monitoredObjectType;
    /**
     * 计量级别编号
     */
    private String monitoringLevel;
    /**
     * 监测点编号
     */
    private String monitoringPiontId;
    /**
     * 位置描述
     */
    private String positionDescribe;
    /**
     * 电力用户编号
     */
    private String powerClientId;
    /**
     * 开关（柜）编号
     */
    private String switchPartsId;
    /**
     * 开关（柜）名称
     */
    private String switchPartsName;

    /**
     * Works because the class implements Cloneable. Object.clone copies every field, including
     * those of subclasses such as MeasurementPoint, and the copies share the same String and
     * Boolean values.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
         return super.clone();
    }

    /**
     * Identity is monitoringPiontId alone, and all other fields are ignored. Null ids are
     * compared safely: two null ids are equal, and a null id never equals a non-null one.
     * instanceof lets a MeasurementPoint equal a MonitoringPoint with the same id.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result;
        if (obj == null) {
            result = false;
        } else if (this == obj) {
            result = true;
        } else if (obj instanceof MonitoringPoint) {
            String otherId = ((MonitoringPoint) obj).getMonitoringPiontId();
            // The other id is tested for null first, so equals is never called on null. For
            // example, ids A and A give true, while null and A give false.
            result = otherId == null ? this.monitoringPiontId == null : otherId.equals(this.monitoringPiontId);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Consistent with equals: equal ids give equal hashes, and a null id hashes to 0 just as two
     * null ids compare equal.
     */
    @Override
    public int hashCode() {
        return monitoringPiontId == null ? 0 : monitoringPiontId.hashCode();
    }

    public String getCode() {
        return code;
    }

    /**
     * Boxed Boolean, so it returns null when unset, and unboxing it in a condition throws
     * NullPointerException.
     */
    public Boolean getIsUsedCalculateResult() {
        return isUsedCalculateResult;
    }

    public String getMonitoredObjectId() {
        return monitoredObjectId;
    }

    public String getMonitoredObjectType() {
        return monitoredObjectType;
    }

    public String getMonitoringLevel() {
        return monitoringLevel;
    }

    public String getMonitoringPiontId() {
        return monitoringPiontId;
    }

    public String getPositionDescribe() {
        return positionDescribe;
    }

    public String getPowerClientId() {
        return powerClientId;
    }

    public String getSwitchPartsId() {
        return switchPartsId;
    }

    public String getSwitchPartsName() {
        return switchPartsName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIsUsedCalculateResult(Boolean isUsedCalculateResult) {
        this.isUsedCalculateResult = isUsedCalculateResult;
    }

    public void setMonitoredObjectId(String monitoredObjectId) {
        this.monitoredObjectId = monitoredObjectId;
    }

    public void setMonitoredObjectType(String monitoredObjectType) {
        this.monitoredObjectType = monitoredObjectType;
    }

    public void setMonitoringLevel(String monitoringLevel) {
        this.monitoringLevel = monitoringLevel;
    }

    /**
     * Changing the id changes equals and hashCode. Do not call this while the point is a HashMap
     * key or HashSet element, or it can no longer be found.
     */
    public void setMonitoringPiontId(String monitoringPiontId) {
        this.monitoringPiontId = monitoringPiontId;
    }

    public void setPositionDescribe(String positionDescribe) {
        this.positionDescribe = positionDescribe;
    }

    public void setPowerClientId(String powerClientId) {
        this.powerClientId = powerClientId;
    }

    public void setSwitchPartsId(String switchPartsId) {
        this.switchPartsId = switchPartsId;
    }

    public void setSwitchPartsName(String switchPartsName) {
        this.switchPartsName = switchPartsName;
    }
}
