/*
 * Stores rows of the "enter" table through ActiveAndroid. The Model base class supplies saving and
 * loading, @Table names the table, and each @Column field maps to a column of the same name. All
 * seven fields are public Strings initialized to "", so a row saved without calling any setter
 * stores empty strings rather than nulls.
 */
package com.raldarix.yundiangong.entity;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * The primary key column is named "_id" here instead of the library's default.
 */
@Table(name = "enter", id = "_id")
public class Enter extends Model {

    public String getBreakBuffer() {
        return breakBuffer;
    }

    public String getChangeBuffer() {
        return changeBuffer;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPathBuffer() {
        return pathBuffer;
    }

    public String getRecord() {
        return record;
    }

    public String getRecover() {
        return recover;
    }

    public String getStrResult() {
        return strResult;
    }

    public void setBreakBuffer(String breakBuffer) {
        this.breakBuffer = breakBuffer;
    }

    public void setChangeBuffer(String changeBuffer) {
        this.changeBuffer = changeBuffer;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPathBuffer(String pathBuffer) {
        this.pathBuffer = pathBuffer;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public void setRecover(String recover) {
        this.recover = recover;
    }

    public void setStrResult(String strResult) {
        this.strResult = strResult;
    }

    /**
     * The annotated fields are public, and ActiveAndroid reads them directly. The getters and
     * setters above are optional wrappers over the same storage.
     */
    @Column(name = "strResult")
    public String strResult = "";

    @Column(name = "record")
    public String record = "";

    @Column(name = "recover")
    public String recover = "";

    @Column(name = "breakBuffer")
    public String breakBuffer = "";

    @Column(name = "changeBuffer")
    public String changeBuffer = "";

    @Column(name = "pathBuffer")
    public String pathBuffer = "";

    /**
     * orderId carries no index or uniqueness constraint, so several rows may hold the same order
     * id.
     */
    @Column(name = "orderId")
    public String orderId="";
}
