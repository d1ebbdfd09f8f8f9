package com.melsarix.qsc.im.conversation;

import android.content.Intent;

import com.melsarix.qsc.http.base.SessionHandler;

/**
 * Turns a launching Intent into either an IM connect or an opened conversation.
 */
public interface ConversationRouteView extends SessionHandler {
    void handleIntent(Intent intent);
}
