// Stand-in for Rong IM's io.rong.message.VoiceMessage (plain stand-in, not the Rong SDK).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
    private Uri uri;

    public Uri getUri() { return uri; }
}
