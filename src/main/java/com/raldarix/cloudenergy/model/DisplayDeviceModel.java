/*
 * Describes a display device by its id, name and int type, plus the id and int type of its owner,
 * as a BaseModel bean.
 */
package com.raldarix.cloudenergy.model;

public class DisplayDeviceModel extends BaseModel {

    private String displayId;
    private String displayName;
    /**
     * Primitive int, so an unset type reads as 0, and the meaning of each value is not defined in
     * this class.
     */
    private int displayType;
    private String ownerId;
    private int ownerType;

    public String getDisplayId() {
        return displayId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getDisplayType() {
        return displayType;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

}
