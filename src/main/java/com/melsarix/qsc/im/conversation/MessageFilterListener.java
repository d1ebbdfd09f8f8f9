/*
 * Rong send hook that can veto outgoing messages and logs what was sent. onSend drops a message
 * when no rank flag is stored and the target group's stored status is "1". That status comes from
 * a SharedPreferences file and key both named "groupId" plus the target id. onSent checks failed
 * sends against four error codes, then logs an identifying field of text, image, voice or
 * rich-content messages and returns false.
 */
package com.melsarix.qsc.im.conversation;

import android.content.Context;
import android.util.Log;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class MessageFilterListener implements RongIM.OnSendMessageListener {

    String tag = getClass().getSimpleName();
    private Context context;

    public MessageFilterListener(Context context) {
        this.context = context;
    }

    @Override
    public Message onSend(Message message) {

        // 未设置 rank 且该群组状态为 "1" 时，不发送消息
        if (!context.getSharedPreferences("rank", Context.MODE_PRIVATE).getBoolean("rank", false) &&
                context.getSharedPreferences("groupId" + message.getTargetId(), Context.MODE_PRIVATE).getString("groupId" + message.getTargetId(), "0").equals("1")) {
            // Returning null keeps the message from being sent. For example, with rank false and
            // file "groupId42" holding "1" under key "groupId42", the message is dropped. With a
            // missing key, the default "0" lets it through.
            return null;
        }
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode e) {

        if (message.getSentStatus() == Message.SentStatus.FAILED) {
            if ((e == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM)) {
                //不在聊天室
            } else if ((e == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION)) {
                //不在讨论组
            } else if ((e == RongIM.SentMessageErrorCode.NOT_IN_GROUP)) {
                //不在群组
            } else if ((e == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST)) {
                //你在他的黑名单中
            }

        }

        //调试用例，
        MessageContent messageContent = message.getContent();
        // Each type check only selects which field to log: text for text and rich content, the
        // remote Uri for images, the local Uri for voice.
        if (messageContent instanceof TextMessage) {//文本消息
            TextMessage textMessage = (TextMessage) messageContent;
            Log.d(tag, "onSent-TextMessage:" + textMessage.getContent());
        } else if (messageContent instanceof ImageMessage) {//图片消息
            ImageMessage imageMessage = (ImageMessage) messageContent;
            Log.d(tag, "onSent-ImageMessage:" + imageMessage.getRemoteUri());
        } else if (messageContent instanceof VoiceMessage) {//语音消息
            VoiceMessage voiceMessage = (VoiceMessage) messageContent;
            Log.d(tag, "onSent-voiceMessage:" + voiceMessage.getUri().toString());
        } else if (messageContent instanceof RichContentMessage) {//图文消息
            RichContentMessage richContentMessage = (RichContentMessage) messageContent;
            Log.d(tag, "onSent-RichContentMessage:" + richContentMessage.getContent());
        } else {
            Log.d(tag, "onSent-其他消息，自己来判断处理");
        }

        // The result is false for every message, whatever its type or send status.
        return false;
    }
}
