// Stand-in for Rong IM's io.rong.notification.PushNotificationMessage (plain stand-in, not the
// Rong SDK).
package io.rong.notification;

public class PushNotificationMessage {
    private String pushContent;

    public String getPushContent() { return pushContent; }

    public void setPushContent(String pushContent) { this.pushContent = pushContent; }
}
