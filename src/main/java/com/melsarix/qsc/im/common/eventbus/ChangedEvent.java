package com.melsarix.qsc.im.common.eventbus;

/**
 * Posted when the chat data changed: "new_message" by ImPresenter for every received message,
 * "refresh" by ConversationActivity when the chat screen closes.
 */
public class ChangedEvent {
    private final String type;

    public ChangedEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
