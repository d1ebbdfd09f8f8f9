/*
 * Receives the unzip directory from checkLocalFile and tells the listener whether it already holds
 * files, treating any error as needing a download.
 */
package com.melsarix.qsc.project.download;

import com.melsarix.qsc.util.FileUtils;

import rx.Subscriber;

class CheckFileSubscriber extends Subscriber<String> {
    final AbstractDownloadTask task;

    CheckFileSubscriber(AbstractDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onCompleted() {
        // onNext has already stored the path before completion, so this checks the directory just
        // computed.
        if (FileUtils.isNonEmptyDirectory(task.getFilePath())) {
            task.listener.onAlreadyDownloaded();
        } else {
            task.listener.onNeedDownload();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        task.listener.onNeedDownload();
    }

    @Override
    public void onNext(String o) {
        task.setFilePath(o);
    }
}
