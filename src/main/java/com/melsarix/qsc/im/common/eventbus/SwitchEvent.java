package com.melsarix.qsc.im.common.eventbus;

/**
 * Unread dot of the IM tab on MainActivity: state "on" shows it, "off" hides it.
 */
public class SwitchEvent {
    private final String state;

    public SwitchEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
