/*
 * Serializable record of an id, creator, title, link, url and audit fields, read and written
 * through plain accessors with no validation or conversion.
 */
package com.raldarix.baselibrary.model;

import java.io.Serializable;

public class AdPageModel implements Serializable {

    /**
     * Typed Object, like modifyTime and sysRecordStatus, so any value can be stored, and callers
     * must cast or inspect it before use.
     */
    private Object createTime;
    private int creator;
    /**
     * Unlike creator and modify, which are int, the id is a long; unset numeric fields read as 0
     * and unset references as null.
     */
    private long id;
    private String link;
    private int modify;
    private Object modifyTime;
    private Object sysRecordStatus;
    private String title;
    private String url;

    public Object getCreateTime() {
        return createTime;
    }

    public int getCreator() {
        return creator;
    }

    public long getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public int getModify() {
        return modify;
    }

    public Object getModifyTime() {
        return modifyTime;
    }

    public Object getSysRecordStatus() {
        return sysRecordStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Accepts any object, including null, with no type check.
     */
    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setModify(int modify) {
        this.modify = modify;
    }

    public void setModifyTime(Object modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setSysRecordStatus(Object sysRecordStatus) {
        this.sysRecordStatus = sysRecordStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
