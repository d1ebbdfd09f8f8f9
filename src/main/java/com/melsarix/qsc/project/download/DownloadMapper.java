/*
 * Announces the downloading stage, then fetches the zip synchronously. It passes the bean on if
 * downloadFile succeeds and emits an error if it fails.
 */
package com.melsarix.qsc.project.download;

import rx.Observable;

class DownloadMapper implements rx.functions.Func1 {
    final AbstractDownloadTask task;

    DownloadMapper(AbstractDownloadTask task) {
        this.task = task;
    }

    @Override
    public Object call(Object o) {
        return download((ProjectDownloadBean) o);
    }

    public Observable<ProjectDownloadBean> download(ProjectDownloadBean projectDownloadBean) {
        // The status is posted before the blocking transfer, so the label changes while bytes
        // arrive.
        task.postStatus(1);
        return task.downloadFile(projectDownloadBean)
                ? Observable.just(projectDownloadBean)
                : Observable.error(new Throwable("无电子协议"));
    }
}
