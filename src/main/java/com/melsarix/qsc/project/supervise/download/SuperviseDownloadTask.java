/*
 * Downloader whose URL lookup needs a detail id and a uuid.
 */
package com.melsarix.qsc.project.supervise.download;

import com.melsarix.qsc.project.download.DownloadTask;

public interface SuperviseDownloadTask extends DownloadTask {
    void setDetailId(int id);

    void setUuid(String uuid);
}
