/*
 * Photo fragment listener that stores the downloaded image Uri on the owning PhotoActivity's
 * downloadedUri field; a failed download leaves that field as it was.
 */
package com.melsarix.qsc.im;

import android.net.Uri;

import io.rong.imkit.tools.PhotoFragment;

class PhotoDownloadCallback implements PhotoFragment.PhotoDownloadListener {

    final PhotoActivity activity;

    PhotoDownloadCallback(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloaded(Uri _uri) {
        activity.downloadedUri = _uri;
    }

    @Override
    public void onDownloadError() {
    }
}
