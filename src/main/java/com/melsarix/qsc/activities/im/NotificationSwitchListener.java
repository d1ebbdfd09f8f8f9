/*
 * Maps the group switch to the IM client: switching on sets the group conversation to
 * DO_NOT_DISTURB, and switching off sets it to NOTIFY. Each request carries a callback holding
 * this listener, through which the result updates the activity's switch and preferences.
 */
package com.melsarix.qsc.activities.im;

import android.view.View;

import com.melsarix.qsc.im.common.utilview.SwitchView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

class NotificationSwitchListener implements SwitchView.OnStateChangedListener {
    final ImManagerActivity activity;

    NotificationSwitchListener(ImManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchOn(View view) {
        RongIM.getInstance().getRongIMClient().setConversationNotificationStatus(Conversation.ConversationType.GROUP, activity.targetId, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new EnableNotifyCallback(this));
    }

    @Override
    public void onSwitchOff(View view) {
        RongIM.getInstance().getRongIMClient().setConversationNotificationStatus(Conversation.ConversationType.GROUP, activity.targetId, Conversation.ConversationNotificationStatus.NOTIFY, new DisableNotifyCallback(this));
    }
}
