/*
 * Event wrapping one boolean flag set at construction.
 */
package com.raldarix.cloudenergy.event;

public class BooleanEvent {
    private boolean flag;

    public BooleanEvent(boolean flag){
        this.flag=flag;
    }

    public boolean getFlag(){
        return flag;
    }
}
