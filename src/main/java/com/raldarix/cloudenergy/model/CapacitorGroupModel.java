/*
 * Pairs a capacitor group's id with its display name in a serializable bean. Both are plain
 * strings with no checks and stay null until set.
 */
package com.raldarix.cloudenergy.model;

public class CapacitorGroupModel extends BaseModel{

    private String capacitorGroupId;
    private String capacitorGroupName;

    public String getCapacitorGroupId() {
        return capacitorGroupId;
    }

    public String getCapacitorGroupName() {
        return capacitorGroupName;
    }

    public void setCapacitorGroupId(String capacitorGroupId) {
        this.capacitorGroupId = capacitorGroupId;
    }

    public void setCapacitorGroupName(String capacitorGroupName) {
        this.capacitorGroupName = capacitorGroupName;
    }

}
