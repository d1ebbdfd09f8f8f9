package com.melsarix.qsc.project.supervise.download;

import com.melsarix.qsc.http.model.ProjectSuperviseDetailDownloadResponse;

import rx.f_2;

class ResponseToUrlMapper implements rx.c.d_2 {
    final SuperviseDownloadTaskImpl task;

    ResponseToUrlMapper(SuperviseDownloadTaskImpl task) {
        this.task = task;
    }

    @Override
    public Object call(Object o) {
        return extractFileUrl((ProjectSuperviseDetailDownloadResponse) o);
    }

    public f_2<String> extractFileUrl(ProjectSuperviseDetailDownloadResponse response) {
        return f_2.a(response.data.files.get(0).file);
    }
}
