/*
 * Carries one alarm push notice as received from the push service. GeTuiIntentService fills it by
 * parsing the message payload JSON with Gson, which by default matches JSON keys to these field
 * names. It then reads noticeType to decide whether to notify, and uses stationName,
 * monitoredObjectName, alarmRuleTypeName and stationCode to build the notification.
 */
package com.raldarix.cloudenergy.model;

/**
 * 推送通知实体
 */

public class PushStationModel extends BaseModel {
    private String alarmRuleId;
    private String alarmRuleTypeName;
    /**
     * Kept as the raw string from the payload; nothing here parses it as a time.
     */
    private String alarmTime;
    private String desc;
    private String expression;
    private String monitoredObjectName;
    /**
     * An empty or missing value makes GeTuiIntentService drop the message without notifying, so
     * the sender must fill this for an alert to appear.
     */
    private String noticeType;
    private String stationCode;
    private String stationId;
    private String stationName;
    /**
     * Gson matches the Java field name, so the payload key must be spelled templateCod for this
     * value to be filled.
     */
    private String templateCod;

    public String getAlarmRuleId() {
        return alarmRuleId;
    }

    public String getAlarmRuleTypeName() {
        return alarmRuleTypeName;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getExpression() {
        return expression;
    }

    public String getMonitoredObjectName() {
        return monitoredObjectName;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getStationCode() {
        return stationCode;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getTemplateCod() {
        return templateCod;
    }

    public void setAlarmRuleId(String alarmRuleId) {
        this.alarmRuleId = alarmRuleId;
    }

    public void setAlarmRuleTypeName(String alarmRuleTypeName) {
        this.alarmRuleTypeName = alarmRuleTypeName;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public void setMonitoredObjectName(String monitoredObjectName) {
        this.monitoredObjectName = monitoredObjectName;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setTemplateCod(String templateCod) {
        this.templateCod = templateCod;
    }
}
