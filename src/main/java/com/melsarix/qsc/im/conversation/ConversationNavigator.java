/*
 * View side of conversation routing: shows a toast and opens a conversation Uri.
 */
package com.melsarix.qsc.im.conversation;

import android.net.Uri;

import com.melsarix.qsc.http.base.UserView;

public interface ConversationNavigator extends UserView {
    void showToast(String text);
    void openConversation(Uri uri);
}
