package com.melsarix.qsc.project.download;

import rx.f_2;

class DownloadMapper implements rx.c.d_2 {
    final AbstractDownloadTask task;

    DownloadMapper(AbstractDownloadTask task) {
        this.task = task;
    }

    @Override
    public Object call(Object o) {
        return download((ProjectDownloadBean) o);
    }

    public f_2<ProjectDownloadBean> download(ProjectDownloadBean projectDownloadBean) {
        task.postStatus(1);
        return task.downloadFile(projectDownloadBean)
                ? f_2.a(projectDownloadBean)
                : f_2.a(new Throwable("无电子协议"));
    }
}
