/*
 * Describes one capacitor by its own id and name, the group it belongs to, a power client id, its
 * rated capacity and a type. All of these are unvalidated strings on a BaseModel bean.
 */
package com.raldarix.cloudenergy.model;

public class CapacitorModel extends BaseModel {

    /**
     * Links to a group's capacitorGroupId by value only, and nothing here checks that the group
     * exists.
     */
    private String capacitorGroupId;
    private String capacitorId;
    private String capacitorName;
    private String powerClientId;
    /**
     * Rated capacity is a String, so any numeric use must parse it first, and no unit is recorded.
     */
    private String ratedCapacity;
    /**  
     * 类型
     */
    private String type;

    public String getCapacitorGroupId() {
        return capacitorGroupId;
    }

    public String getCapacitorId() {
        return capacitorId;
    }

    public String getCapacitorName() {
        return capacitorName;
    }

    public String getPowerClientId() {
        return powerClientId;
    }

    public String getRatedCapacity() {
        return ratedCapacity;
    }

    public String getType() {
        return type;
    }

    public void setCapacitorGroupId(String capacitorGroupId) {
        this.capacitorGroupId = capacitorGroupId;
    }

    public void setCapacitorId(String capacitorId) {
        this.capacitorId = capacitorId;
    }

    public void setCapacitorName(String capacitorName) {
        this.capacitorName = capacitorName;
    }

    public void setPowerClientId(String powerClientId) {
        this.powerClientId = powerClientId;
    }

    public void setRatedCapacity(String ratedCapacity) {
        this.ratedCapacity = ratedCapacity;
    }

    public void setType(String type) {
        this.type = type;
    }

}
