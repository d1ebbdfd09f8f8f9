package com.melsarix.qsc.project.download;

import com.melsarix.qsc.util.FileUtils;

import rx.r;

class CheckFileSubscriber extends r<String> {
    final AbstractDownloadTask task;

    CheckFileSubscriber(AbstractDownloadTask task) {
        this.task = task;
    }

    @Override
    public void a() {
        if (FileUtils.isNonEmptyDirectory(task.getFilePath())) {
            task.listener.onAlreadyDownloaded();
        } else {
            task.listener.onNeedDownload();
        }
    }

    @Override
    public void a(Throwable throwable) {
        task.listener.onNeedDownload();
    }

    @Override
    public void a(String o) {
        task.setFilePath(o);
    }
}
