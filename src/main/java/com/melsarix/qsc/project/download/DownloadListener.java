/*
 * Callbacks a download task sends to its presenter: the local check result, transfer stages,
 * progress and the final outcome.
 */
package com.melsarix.qsc.project.download;

public interface DownloadListener {
    void onAlreadyDownloaded();

    void onNeedDownload();

    void onSuccess();

    void onFailed(String msg);

    void onDownloading();

    void onPercentChanged(int percent);

    void onProgress(long progress, long total);

    void onDecompressing();
}
