/*
 * Turns a stage code from postStatus into a listener call on the main thread: 1 for downloading, 2
 * for decompressing. Other codes are ignored.
 */
package com.melsarix.qsc.project.download;

class StatusAction implements rx.functions.Action1 {
    final AbstractDownloadTask task;

    StatusAction(AbstractDownloadTask task) {
        this.task = task;
    }

    @Override
    public void call(Object o) {
        handleStatus((Integer) o);
    }

    public void handleStatus(Integer aLong) {
        switch (aLong) {
            case 1:
                task.listener.onDownloading();
                break;
            case 2:
                task.listener.onDecompressing();
                break;
        }
    }
}
