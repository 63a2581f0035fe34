/*
 * Mutable event holder for an Android Bundle of extras, an int value and a listener, each set
 * through setters after no-argument construction.
 */
package com.raldarix.cloudenergy.event;

import android.os.Bundle;

public class MessageEvent {

    private Bundle extras;
    private Listener listener;
    private int value;

    public Bundle getExtras() {
        return extras;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int getValue() {
        return value;
    }

    /**
     * Marker interface with no methods, so any implementation can be passed to setListener.
     */
    public interface Listener {
    }
}
