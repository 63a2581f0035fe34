/*
 * Wraps one boolean set at construction, which only code in this package can read.
 */
package com.raldarix.yundiangong.event;

public class FlagHolder {
    boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
