/*
 * Handles the result of switching a group conversation back to NOTIFY. On success it stores "off"
 * under "switchView" plus the target id and shows the switch closed. On error it stores "on" and
 * reopens the switch, so the stored value and the switch match the last confirmed status.
 */
package com.melsarix.qsc.activities.im;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class DisableNotifyCallback extends RongIMClient.ResultCallback {
    final NotificationSwitchListener switchListener;

    DisableNotifyCallback(NotificationSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public void onSuccess(Object o) {
        onDisableSuccess((Conversation.ConversationNotificationStatus) o);
    }

    public void onDisableSuccess(Conversation.ConversationNotificationStatus status) {
        switchListener.activity.showMessage("打开提醒成功");
        switchListener.activity.requestPermissions().putString("switchView" + switchListener.activity.targetId, "off").apply();
        switchListener.activity.notifySwitch.setOpened(false);

    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        switchListener.activity.showTitle("打开提醒失败");
        switchListener.activity.notifySwitch.setOpened(true);
        switchListener.activity.requestPermissions().putString("switchView" + switchListener.activity.targetId, "on").apply();
    }
}
