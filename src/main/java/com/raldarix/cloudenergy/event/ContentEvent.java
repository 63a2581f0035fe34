/*
 * Holds one message string, set in the constructor and only read afterward.
 */
package com.raldarix.cloudenergy.event;

/**
 * 回传指令信息
 */
public class ContentEvent {
    private String message;

    public ContentEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
