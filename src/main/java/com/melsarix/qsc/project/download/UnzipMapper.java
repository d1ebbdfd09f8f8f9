package com.melsarix.qsc.project.download;

import com.melsarix.qsc.util.FileUtils;

import rx.f_2;

class UnzipMapper implements rx.c.d_2 {
    final AbstractDownloadTask task;

    UnzipMapper(AbstractDownloadTask task) {
        this.task = task;
    }

    @Override
    public Object call(Object o) {
        return unzip((ProjectDownloadBean) o);
    }

    public f_2<String> unzip(ProjectDownloadBean projectDownloadBean) {
        task.postStatus(2);
        FileUtils.unzip(projectDownloadBean.zip.getPath(), projectDownloadBean.dir);
        return f_2.a(projectDownloadBean.dir);
    }
}
