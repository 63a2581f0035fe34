/*
 * Serializable push message holding a notice type, a recipients string, a subject and a nested
 * content object with an order id, text and title, all accessed through plain getters and setters.
 */
package com.raldarix.baselibrary.model;

import java.io.Serializable;

/**
 * 推送model
 */

public class PushModel implements Serializable {

    /**
     * Null until set; getContent returns the same Content object that was stored, so edits to it
     * show through this message.
     */
    private Content content;
    private String noticeType;
    private String recipients;
    private String subject;

    public Content getContent() {
        return content;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getRecipients() {
        return recipients;
    }

    public String getSubject() {
        return subject;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Static nested class, so a Content can be created and filled on its own before being passed
     * to setContent.
     */
    public static class Content {

        private String orderId;
        private String text;
        private String title;

        public String getOrderId() {
            return orderId;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
