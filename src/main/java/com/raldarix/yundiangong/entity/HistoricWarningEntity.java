/*
 * Describes one historic warning for display: company, degree, time, an int image value, device,
 * warning name, status, handling mode and handling time. The only constructor sets all nine
 * fields, and the setters allow later changes. toString prints every field. No field is checked,
 * so null arguments are stored as given and printed as null.
 */
package com.raldarix.yundiangong.entity;

/**
 * Description: 历史警告
 */
public class HistoricWarningEntity {
    // 公司
    private String companyName;
    // 等级
    private String degree;
    // 时间
    private String time;
    // 图标
    private int image;
    // 设备名称
    private String deviceName;
    // 警告名称
    private String warningName;
    /**
     * status, handleMode and handleTime are plain text with no fixed set of values in this class.
     */
    private String status;
    private String handleMode;
    private String handleTime;

    /**
     * Eight of the parameters are Strings, and image sits between time and deviceName. Swapping
     * two neighbouring String arguments still compiles but silently stores values in the wrong
     * fields.
     */
    public HistoricWarningEntity(String companyName, String degree, String time, int image,
                                 String deviceName, String warningName, String status, String handleMode,
                                 String handleTime) {
        this.companyName = companyName;
        this.degree = degree;
        this.time = time;
        this.image = image;
        this.deviceName = deviceName;
        this.warningName = warningName;
        this.status = status;
        this.handleMode = handleMode;
        this.handleTime = handleTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDegree() {
        return degree;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getHandleMode() {
        return handleMode;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public int getImage() {
        return image;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getWarningName() {
        return warningName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setHandleMode(String handleMode) {
        this.handleMode = handleMode;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWarningName(String warningName) {
        this.warningName = warningName;
    }

    @Override
    public String toString() {
        // String values are wrapped in single quotes and image is printed bare. For example,
        // companyName "A", degree "2", time "t" and image 7 print as
        // HistoricWarningEntity{companyName='A', degree='2', time='t', image=7, …}. A null value
        // prints as 'null' inside the quotes.
        return "HistoricWarningEntity{" +
                "companyName='" + companyName + '\'' +
                ", degree='" + degree + '\'' +
                ", time='" + time + '\'' +
                ", image=" + image +
                ", deviceName='" + deviceName + '\'' +
                ", warningName='" + warningName + '\'' +
                ", status='" + status + '\'' +
                ", handleMode='" + handleMode + '\'' +
                ", handleTime='" + handleTime + '\'' +
                '}';
    }
}
