/*
 * Callback for the user's click on the download screen's action button.
 */
package com.melsarix.qsc.project.download;

public interface DownloadActionListener {
    void onActionClicked();
}
