// Stand-in for Rong IM's io.rong.message.RichContentMessage (plain stand-in, not the Rong SDK).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class RichContentMessage extends MessageContent {
    private String title;
    private String content;

    /**
     * Ignores imgUrl; the Rong SDK keeps it for getImgUrl.
     */
    public static RichContentMessage obtain(String title, String content, String imgUrl) {
        RichContentMessage message = new RichContentMessage();
        message.title = title;
        message.content = content;
        return message;
    }

    public String getTitle() { return title; }

    public String getContent() { return content; }
}
