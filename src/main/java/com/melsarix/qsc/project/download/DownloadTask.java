/*
 * Downloader calls a presenter uses: check for local content, start a download, and read the unzip
 * directory.
 */
package com.melsarix.qsc.project.download;

import com.melsarix.qsc.http.base.Finishable;

public interface DownloadTask extends Finishable {
    void checkLocalFile();

    void startDownload();

    String getFilePath();
}
