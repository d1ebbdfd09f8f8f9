// Stand-in for Rong IM kit's io.rong.imkit.RongIM (plain stand-in, not the Rong SDK): connects
// through the RongIMClient stand-in, keeps the user info cache and the kit's listeners, opens
// conversations through the app's rong:// link, and sends messages for ConversationFragment.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongIM {
    private static RongIM INSTANCE = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private ConversationBehaviorListener behaviorListener;
    private OnSendMessageListener sendMessageListener;

    /** A process start: the kit and the client begin empty (no listeners, user cache or messages). */
    public static void init(Context context) {
        RongContext.init(context);
        RongIMClient.init(context);
        INSTANCE = new RongIM();
        userInfoProvider = null;
        cacheUserInfo = false;
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
        return INSTANCE;
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void disconnect() {
        getRongIMClient().disconnect();
    }

    /** Opens rong://<package>/conversation/group?targetId=…&title=… (the app's ConversationActivity). */
    public void startGroupChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.GROUP.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
        getRongIMClient().notifyMessageObservers();
    }

    /** Stand-in: the cached user, else the provider's answer (cached only if the provider was set so). */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) userInfoCache.put(userId, info);
        }
        return info;
    }

    /** Stand-in: the conversation screen shows no plugin panel. */
    public void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
    }

    public void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    public ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /**
     * Stand-in send: onSend may replace the message or veto it (null: nothing is sent, null is
     * returned). The message is stored SENT when connected, else FAILED, then onSent is called.
     */
    public Message sendMessage(Message message) {
        OnSendMessageListener listener = sendMessageListener;
        if (listener != null) {
            message = listener.onSend(message);
            if (message == null) return null;
        }
        RongIMClient client = getRongIMClient();
        boolean connected = client.getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
        message.setSenderUserId(client.getCurrentUserId());
        message.setSentStatus(connected ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        client.addMessage(message);
        if (listener != null) listener.onSent(message, connected ? null : SentMessageErrorCode.UNKNOWN);
        return message;
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public enum SentMessageErrorCode {
        UNKNOWN, NOT_IN_DISCUSSION, NOT_IN_GROUP, NOT_IN_CHATROOM, REJECTED_BY_BLACKLIST
    }

    /** Called when a message row of a conversation is clicked; true when handled. */
    public interface ConversationBehaviorListener {
        boolean onMessageClick(Context context, View view, Message message);
    }
}
