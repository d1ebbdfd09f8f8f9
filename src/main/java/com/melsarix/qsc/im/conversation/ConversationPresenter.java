package com.melsarix.qsc.im.conversation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.im.ConnectionListener;
import com.melsarix.qsc.im.ImContract;
import com.melsarix.qsc.im.ImPresenter;
import com.melsarix.qsc.util.AppLogger;

import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class ConversationPresenter extends BaseSessionHandler implements ConversationRouteView, ConnectionListener {
    private static final String TAG = ConversationPresenter.class.getSimpleName();

    private ConversationNavigator view;
    private ImContract imController;

    public ConversationPresenter(Context context, ConversationNavigator view) {
        super(context);
        this.view = view;
        // Passing this makes the presenter the connection listener, so ImPresenter's connection
        // callbacks land in the methods below.
        imController = new ImPresenter(context, this);
    }

    @Override
    public void handleIntent(Intent intent) {
        Uri data = intent.getData();
        // Without a data Uri there is nothing to route, so the view is only refreshed.
        if (data == null) {
            view.refreshView();
            return;
        }

        String value = data.getQueryParameter("push"); //push 消息数据。

        // The match is exact and case-sensitive; values such as "True" or "1" fall through to the
        // routing branch.
        if (!TextUtils.isEmpty(value) && value.equals("true")) {
            imController.connect(); // 如果 push 为 true，则直接连接
        } else {

            String title = data.getQueryParameter("title");
            String targetId = intent.getData().getQueryParameter("targetId");

            // A missing title falls back to the literal "title", but a missing targetId stops
            // routing.
            if (TextUtils.isEmpty(title)) title = "title";

            if (TextUtils.isEmpty(targetId)) {
                AppLogger.logDebug("title or targetId must not null");
                view.refreshView();
                return;
            }

            Conversation.ConversationType type = null;
            // The last path segment names the conversation type. For example,
            // ".../conversation/group" upper-cases to GROUP. An unknown name makes valueOf throw,
            // which leaves type null.
            String segment = intent.getData().getLastPathSegment();
            if (segment != null) {
                try {
                    type = Conversation.ConversationType
                            .valueOf(segment.toUpperCase(Locale.getDefault()));
                } catch (IllegalArgumentException e) {
                    type = null;
                }
            }

            if (type == null) {
                AppLogger.logDebug("conversationType must not null");
                view.refreshView();
                return;

            }

            Uri uri = Uri.parse("rong://" + getContext().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation")
                    .appendPath(type.getName().toLowerCase())
                    .appendQueryParameter("targetId", targetId)
                    .build();

            // The title is only shown as a toast and is not carried in the conversation Uri.
            view.showToast(title);
            view.openConversation(uri);
        }
    }

    /**
     * Each connection callback below only writes a log line; the presenter keeps no connection
     * state.
     */
    @Override
    public void onConnectSuccess() {
        AppLogger.logWarning("onConnectSuccess");
    }

    @Override
    public void onConnectFailed(String errorMessage) {
        AppLogger.logDebug("onConnectFailed: " + errorMessage);
    }

    @Override
    public void onConnected() {
        AppLogger.logWarning(TAG + "onConnected");
    }

    @Override
    public void onConnecting() {
        AppLogger.logWarning(TAG + "onConnecting");
    }

    @Override
    public void onDisconnected() {
        AppLogger.logWarning(TAG + "onDisconnected");
    }

    @Override
    public void onNetworkUnavailable() {
        AppLogger.logWarning(TAG + "onNetworkUnavailable");
    }

    @Override
    public void onKickedOffline() {
        AppLogger.logWarning(TAG + "onKickedOffline");
    }

    @Override
    public void unregisterEvents() {
        imController.finish();
    }

}
