/*
 * Holds one flat push message: order id, text, title and notice type, each a String that stays
 * null until set. The notice type has no setter in this class, so code here can only read it.
 */
package com.raldarix.baselibrary.model;

import java.io.Serializable;

/**
 * Flat push payload (the fields of PushModel.Content at the top level, beside noticeType).
 */
public class FlatPushModel implements Serializable {
    private String orderId;
    private String text;
    private String title;
    private String noticeType;

    public String getNoticeType() {
        return noticeType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
