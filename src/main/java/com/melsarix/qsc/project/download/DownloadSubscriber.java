package com.melsarix.qsc.project.download;

import rx.r;

class DownloadSubscriber extends r<String> {
    final AbstractDownloadTask task;

    DownloadSubscriber(AbstractDownloadTask task) {
        this.task = task;
    }

    @Override
    public void a() {
        task.listener.onSuccess();
    }

    @Override
    public void a(Throwable throwable) {
        task.listener.onFailed(throwable.getMessage());
    }

    @Override
    public void a(String o) {
        task.setFilePath(o);
    }
}
