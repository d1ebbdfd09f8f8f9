// Stand-in for Rong IM kit's io.rong.imkit.fragment.ConversationFragment (plain stand-in, not the
// Rong SDK): a support Fragment built in code showing the conversation named by setUri (targetId
// query parameter, type = last path segment) from the RongIMClient stand-in's in-memory store,
// with an input (tag "rong_input") and a send button (tag "rong_send"); rows are under the tag
// "rong_messages". Send goes through RongIM.sendMessage (the send listener may veto it).
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Locale;

/**
 * Shows each stored message as one plain text row and rebuilds the whole list on setUri, on view
 * creation, on start, and on each store notification between onStart and onStop, whereas the Rong
 * kit's fragment lists messages through an adapter with per-type message templates.
 */
public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type = Conversation.ConversationType.GROUP;
    private String targetId;
    private LinearLayout rows;
    private EditText input;
    private final Runnable observer = this::render;

    public void setUri(Uri uri) {
        targetId = uri.getQueryParameter("targetId");
        String segment = uri.getLastPathSegment();
        if (segment != null) {
            try {
                type = Conversation.ConversationType.valueOf(segment.toUpperCase(Locale.US));
            } catch (IllegalArgumentException ignored) {
            }
        }
        render();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setTag("rong_messages");
        scroll.addView(rows);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        input.setTag("rong_input");
        input.setHint("输入消息");
        Button send = new Button(context);
        send.setTag("rong_send");
        send.setText("发送");
        send.setOnClickListener(v -> send());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(send);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        render();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        RongIMClient.getInstance().addMessageObserver(observer);
        render();
    }

    @Override
    public void onStop() {
        RongIMClient.getInstance().removeMessageObserver(observer);
        super.onStop();
    }

    private void send() {
        String text = input.getText().toString();
        // Only plain text can be sent here, with no voice, emoji or plugin input; blank input or a
        // missing targetId does nothing, and the box keeps its text when the send listener vetoes
        // the message.
        if (targetId == null || TextUtils.isEmpty(text.trim())) return;
        Message sent = RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)));
        if (sent != null) input.setText("");
    }

    private void render() {
        if (rows == null) return;
        rows.removeAllViews();
        if (targetId == null) return;
        for (final Message message : RongIMClient.getInstance().getMessages(type, targetId)) {
            TextView row = new TextView(rows.getContext());
            row.setText(describe(message));
            row.setOnClickListener(v -> {
                RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
                if (listener != null) listener.onMessageClick(v.getContext(), v, message);
            });
            rows.addView(row);
        }
    }

    private String describe(Message message) {
        MessageContent content = message.getContent();
        if (content instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) content).getMessage();
        }
        String text;
        if (content instanceof TextMessage) text = ((TextMessage) content).getContent();
        else if (content instanceof ImageMessage) text = "[图片]";
        else if (content instanceof VoiceMessage) text = "[语音]";
        else if (content instanceof RichContentMessage) text = "[图文] " + ((RichContentMessage) content).getTitle();
        else text = "[消息]";
        String sender = message.getSenderUserId();
        if (sender != null) {
            UserInfo info = RongIM.getInstance().getUserInfo(sender);
            String name = info == null || TextUtils.isEmpty(info.getName().trim()) ? sender : info.getName();
            text = name + ": " + text;
        }
        // A failed send only gets a text marker; this stub offers no way to resend it.
        return message.getSentStatus() == Message.SentStatus.FAILED ? text + " (发送失败)" : text;
    }
}
