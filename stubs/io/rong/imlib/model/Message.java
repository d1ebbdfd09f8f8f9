// Stand-in for Rong IM's io.rong.imlib.model.Message (plain stand-in, not the Rong SDK).
package io.rong.imlib.model;

/**
 * Holds only conversation type, target, sender, content and sent status; Rong's Message also
 * carries ids and sent and received times.
 */
public class Message {

    public enum SentStatus { SENDING, FAILED, SENT, RECEIVED }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;
    private MessageContent content;
    private SentStatus sentStatus = SentStatus.SENDING;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public Conversation.ConversationType getConversationType() { return conversationType; }

    public String getTargetId() { return targetId; }

    public String getSenderUserId() { return senderUserId; }

    public void setSenderUserId(String senderUserId) { this.senderUserId = senderUserId; }

    public MessageContent getContent() { return content; }

    public SentStatus getSentStatus() { return sentStatus; }

    public void setSentStatus(SentStatus sentStatus) { this.sentStatus = sentStatus; }
}
