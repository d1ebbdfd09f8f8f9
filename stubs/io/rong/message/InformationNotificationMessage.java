// Stand-in for Rong IM's io.rong.message.InformationNotificationMessage (plain stand-in, not the
// Rong SDK): a notice shown in the conversation, with an app-defined extra string.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class InformationNotificationMessage extends MessageContent {
    private String message;
    private String extra;

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage notification = new InformationNotificationMessage();
        notification.message = message;
        return notification;
    }

    public String getMessage() { return message; }

    public String getExtra() { return extra; }

    public void setExtra(String extra) { this.extra = extra; }
}
