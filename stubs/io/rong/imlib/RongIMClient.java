// Stand-in for Rong IM's io.rong.imlib.RongIMClient (plain stand-in, not the Rong SDK): no
// network. A non-empty token connects; messages and notification settings are kept in memory.
// Listener callbacks are posted to the main looper. Test hooks: deliverMessage(Message) and
// deliverConnectionStatus(ConnectionStatus) hand an incoming message / a status change to the
// registered listeners, as the service would.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.notification.PushNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    private static RongIMClient INSTANCE = new RongIMClient();

    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private ConnectionStatusListener statusListener;
    private OnReceiveMessageListener receiveMessageListener;
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
    private final List<Runnable> messageObservers = new CopyOnWriteArrayList<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Called by RongIM.init when the app process starts: nothing is connected, stored or registered yet. */
    public static void init(Context context) {
        INSTANCE = new RongIMClient();
    }

    /** The user id is the token's text before the first '|' (the whole token if it has none). */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            post(callback::onTokenIncorrect);
            return INSTANCE;
        }
        final String userId = token.contains("|") ? token.substring(0, token.indexOf('|')) : token;
        INSTANCE.currentUserId = userId;
        INSTANCE.deliverConnectionStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        post(() -> callback.onSuccess(userId));
        return INSTANCE;
    }

    public void disconnect() {
        deliverConnectionStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /** Stand-in: no push service, so no push message arrives. */
    public void setOnReceivePushMessageListener(OnReceivePushMessageListener listener) {
    }

    /** Fails with IPC_DISCONNECT while not connected, as the service does. */
    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            final Conversation.ConversationNotificationStatus notify,
            final ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            post(() -> callback.onError(ErrorCode.IPC_DISCONNECT));
            return;
        }
        notificationStatus.put(key(type, targetId), notify);
        post(() -> callback.onSuccess(notify));
    }

    /** Stand-in: the stored status, NOTIFY by default. */
    public Conversation.ConversationNotificationStatus getConversationNotificationStatus(
            Conversation.ConversationType type, String targetId) {
        Conversation.ConversationNotificationStatus s = notificationStatus.get(key(type, targetId));
        return s == null ? Conversation.ConversationNotificationStatus.NOTIFY : s;
    }

    /** Stand-in: the conversation's messages, oldest first. */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** Stand-in: stores a message in its conversation and tells the observers (call on main). */
    public void addMessage(Message message) {
        String key = key(message.getConversationType(), message.getTargetId());
        if (!messages.containsKey(key)) messages.put(key, new ArrayList<Message>());
        messages.get(key).add(message);
        notifyMessageObservers();
    }

    /** Stand-in: observers (the conversation UI) run on the main thread after a change. */
    public void addMessageObserver(Runnable observer) { messageObservers.add(observer); }

    public void removeMessageObserver(Runnable observer) { messageObservers.remove(observer); }

    public void notifyMessageObservers() {
        for (Runnable observer : messageObservers) observer.run();
    }

    /** Test hook: an incoming message; stored, then handed to the receive listener (main looper). */
    public void deliverMessage(final Message message) {
        message.setSentStatus(Message.SentStatus.RECEIVED);
        post(() -> {
            addMessage(message);
            if (receiveMessageListener != null) receiveMessageListener.onReceived(message, 0);
        });
    }

    /** Test hook: a connection status change for the status listener (main looper). */
    public void deliverConnectionStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        final ConnectionStatusListener listener = statusListener;
        if (listener != null) post(() -> listener.onChanged(newStatus));
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public enum ErrorCode {
        IPC_DISCONNECT
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** onSuccess gets the user id (typed Object: the app overrides onSuccess(Object)). */
    public abstract static class ConnectCallback extends ResultCallback<Object> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface OnReceivePushMessageListener {
        boolean onReceivePushMessage(PushNotificationMessage message);
    }
}
