/*
 * Event carrying one int value given to the constructor.
 */
package com.raldarix.cloudenergy.event;

public class IntEvent {
    int value;

    public IntEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
