/*
 * Mutable holder for one station structure tree node: current and display ids, display name and
 * type, owner id and type, parent id, sequence and hided. All of it is read and written through
 * plain accessors with no validation.
 */
package com.raldarix.cloudenergy.model;

/**
 * description:站内结构树参数
 */
public class TreeNodeModel extends BaseModel {

    private String currentId;
    private String displayId;
    private String displayName;
    /**
     * displayType is a primitive int and defaults to 0. ownerType, sequence and hided are Integer
     * and stay null when absent, so callers must null-check them before unboxing.
     */
    private int displayType;
    private String ownerId;
    private Integer ownerType;
    private String parentId;
    private Integer sequence;
    private Integer hided;


    public String getCurrentId() {
        return currentId;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public Integer getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(Integer ownerType) {
        this.ownerType = ownerType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public Integer getSequence() {
        return sequence;
    }

}
