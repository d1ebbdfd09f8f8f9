package com.melsarix.qsc.project.download;

public interface DownloadTask {
    void checkLocalFile();

    void startDownload();

    String getFilePath();
}
