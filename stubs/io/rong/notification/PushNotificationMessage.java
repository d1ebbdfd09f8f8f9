// Stand-in for Rong IM's io.rong.notification.PushNotificationMessage (plain stand-in, not the
// Rong SDK).
package io.rong.notification;

public class PushNotificationMessage {
}
