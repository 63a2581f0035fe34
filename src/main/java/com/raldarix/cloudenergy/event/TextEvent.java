/*
 * Event wrapping one text string passed to its constructor.
 */
package com.raldarix.cloudenergy.event;

public class TextEvent {

    private String text;

    public TextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
