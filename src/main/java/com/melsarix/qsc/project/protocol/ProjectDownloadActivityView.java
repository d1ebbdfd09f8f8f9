/*
 * Download action listener that can also start from the screen's launching intent.
 */
package com.melsarix.qsc.project.protocol;

import android.content.Intent;

import com.melsarix.qsc.project.download.DownloadActionListener;

public interface ProjectDownloadActivityView extends DownloadActionListener {
    void handleIntent(Intent intent);
}
