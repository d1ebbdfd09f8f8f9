package com.melsarix.qsc.project.download;

import java.io.File;

import rx.f_2;

class UrlToPathMapper implements rx.c.d_2 {
    final AbstractDownloadTask task;

    UrlToPathMapper(AbstractDownloadTask task) {
        this.task = task;
    }

    @Override
    public Object call(Object o) {
        return toFilePath((String) o);
    }

    public f_2<String> toFilePath(String url) {
        String downloadFileName = url.substring(url.lastIndexOf("/") + 1);
        String unzipDirName = downloadFileName.substring(0, downloadFileName.lastIndexOf("."));
        String unzipDir = task.getContext().getFilesDir() + File.separator + unzipDirName;

        return f_2.a(unzipDir);
    }
}
