/*
 * Pairs a power client's id with its name as two Strings. Both start as null and have no checks.
 */
package com.raldarix.yundiangong.entity;

/**
 * Description: 拍照录入 模型
 */
public class PowerClientRecord {
    private String powerClientId;
    private String powerClientName;

    public String getPowerClientId() {
        return powerClientId;
    }

    public String getPowerClientName() {
        return powerClientName;
    }

    public void setPowerClientId(String powerClientId) {
        this.powerClientId = powerClientId;
    }

    public void setPowerClientName(String powerClientName) {
        this.powerClientName = powerClientName;
    }
}
