/*
 * Posts the decompressing stage and extracts the zip into the bean's directory synchronously. It
 * then emits that directory for DownloadSubscriber to store as the file path.
 */
package com.melsarix.qsc.project.download;

import com.melsarix.qsc.util.FileUtils;

import rx.Observable;

class UnzipMapper implements rx.functions.Func1 {
    final AbstractDownloadTask task;

    UnzipMapper(AbstractDownloadTask task) {
        this.task = task;
    }

    @Override
    public Object call(Object o) {
        return unzip((ProjectDownloadBean) o);
    }

    public Observable<String> unzip(ProjectDownloadBean projectDownloadBean) {
        task.postStatus(2);
        FileUtils.unzip(projectDownloadBean.zip.getPath(), projectDownloadBean.dir);
        return Observable.just(projectDownloadBean.dir);
    }
}
