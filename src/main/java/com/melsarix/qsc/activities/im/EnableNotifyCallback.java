/*
 * Handles the result of setting a group conversation to DO_NOT_DISTURB. Success stores "on" under
 * "switchView" plus the target id and shows the switch open. An error stores "off" and closes the
 * switch again, mirroring DisableNotifyCallback. ImManagerActivity.initViews reads the same key
 * back.
 */
package com.melsarix.qsc.activities.im;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class EnableNotifyCallback extends RongIMClient.ResultCallback {
    final NotificationSwitchListener switchListener;

    EnableNotifyCallback(NotificationSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public void onSuccess(Object o) {
        onEnableSuccess((Conversation.ConversationNotificationStatus) o);
    }

    public void onEnableSuccess(Conversation.ConversationNotificationStatus status) {
        switchListener.activity.requestPermissions().putString("switchView" + switchListener.activity.targetId, "on").apply();
        switchListener.activity.showMessage("开启成功");
        switchListener.activity.notifySwitch.setOpened(true);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        switchListener.activity.requestPermissions().putString("switchView" + switchListener.activity.targetId, "off").apply();
        switchListener.activity.showTitle("开启失败");
        switchListener.activity.notifySwitch.setOpened(false);
    }
}
