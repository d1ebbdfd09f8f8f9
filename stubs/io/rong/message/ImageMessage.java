// Stand-in for Rong IM's io.rong.message.ImageMessage (plain stand-in, not the Rong SDK).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

/**
 * Keeps only three URIs; Rong's ImageMessage also has a full-image flag.
 */
public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        return message;
    }

    public Uri getThumUri() { return thumUri; }

    public Uri getLocalUri() { return localUri; }

    public Uri getRemoteUri() { return remoteUri; }

    public void setRemoteUri(Uri remoteUri) { this.remoteUri = remoteUri; }
}
