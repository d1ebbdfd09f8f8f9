/*
 * Presenter entry points for the supervise screen: reading the launching intent and handling the
 * action click.
 */
package com.melsarix.qsc.project.supervise.download;

import android.content.Intent;

import com.melsarix.qsc.project.download.DownloadActionListener;

public interface SuperviseIntentHandler extends DownloadActionListener {
    void handleIntent(Intent intent);
}
