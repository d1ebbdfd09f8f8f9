package com.melsarix.qsc.im.common.eventbus;

/**
 * Posted when the user entered or joined a group (group-select dialog, QR code scan), so that the
 * group lists reload their joined state.
 */
public class LoadEvent {
    private final String message;

    public LoadEvent() {
        this("");
    }

    public LoadEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
