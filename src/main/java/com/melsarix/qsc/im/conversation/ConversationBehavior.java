package com.melsarix.qsc.im.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melsarix.qsc.im.PhotoActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * Message clicks in a conversation: an image opens PhotoActivity with the picture ("photo", the
 * local copy when there is one, else the remote one) and its thumbnail ("thumbnail"). Other
 * messages are left to the kit.
 */
public class ConversationBehavior implements RongIM.ConversationBehaviorListener {

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        if (message.getContent() instanceof ImageMessage) {
            ImageMessage image = (ImageMessage) message.getContent();
            Uri photo = image.getLocalUri() != null ? image.getLocalUri() : image.getRemoteUri();
            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putExtra("photo", photo);
            if (image.getThumUri() != null) {
                intent.putExtra("thumbnail", image.getThumUri());
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
