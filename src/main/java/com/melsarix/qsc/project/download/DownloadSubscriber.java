/*
 * Final subscriber of the download pipeline. It stores the emitted unzip directory as the task's
 * file path, then reports success on completion or the error message on failure.
 */
package com.melsarix.qsc.project.download;

import rx.Subscriber;

class DownloadSubscriber extends Subscriber<String> {
    final AbstractDownloadTask task;

    DownloadSubscriber(AbstractDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onCompleted() {
        task.listener.onSuccess();
    }

    @Override
    public void onError(Throwable throwable) {
        task.listener.onFailed(throwable.getMessage());
    }

    @Override
    public void onNext(String o) {
        task.setFilePath(o);
    }
}
