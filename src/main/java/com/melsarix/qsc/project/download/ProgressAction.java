/*
 * Delivers one captured progress snapshot to the listener on the main thread and ignores the value
 * it is called with.
 */
package com.melsarix.qsc.project.download;

class ProgressAction implements rx.functions.Action1 {
    final AbstractDownloadTask task;
    final long progress;
    final long total;

    ProgressAction(AbstractDownloadTask task, long progress, long total) {
        this.task = task;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public void call(Object o) {
        updateProgress((Long) o);
    }

    public void updateProgress(Long aLong) {
        task.listener.onProgress(progress, total);
        // Integer division gives the percent, so 1500 of 6000 bytes gives 25. The percent is
        // skipped when total is not positive, which avoids dividing by zero.
        if (total > 0) {
            task.listener.onPercentChanged((int) (progress * 100 / total));
        }

    }
}
