package com.melsarix.qsc.project.download;

import java.io.File;

import rx.Observable;

class UrlToPathMapper implements rx.functions.Func1 {
    final AbstractDownloadTask task;

    UrlToPathMapper(AbstractDownloadTask task) {
        this.task = task;
    }

    @Override
    public Object call(Object o) {
        return toFilePath((String) o);
    }

    public Observable<String> toFilePath(String url) {
        // A URL ending in /plan.zip yields the directory plan inside the app files directory.
        String downloadFileName = url.substring(url.lastIndexOf("/") + 1);
        String unzipDirName = downloadFileName.substring(0, downloadFileName.lastIndexOf("."));
        String unzipDir = task.getContext().getFilesDir() + File.separator + unzipDirName;

        return Observable.just(unzipDir);
    }
}
