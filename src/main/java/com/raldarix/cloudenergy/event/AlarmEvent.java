/*
 * Carries an alarm action; the no-argument constructor defaults it to NEW, otherwise the caller's
 * action is kept.
 */
package com.raldarix.cloudenergy.event;

public class AlarmEvent {

    private Action action;

    public AlarmEvent() {
        this.action = Action.NEW;
    }

    public AlarmEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public enum Action {
        NEW,
        READ
    }

}
