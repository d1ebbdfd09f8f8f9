/*
 * Reduces the supervise detail-download response to the URL of its first file.
 */
package com.melsarix.qsc.project.supervise.download;

import com.melsarix.qsc.http.model.ProjectSuperviseDetailDownloadResponse;

import rx.Observable;

class ResponseToUrlMapper implements rx.functions.Func1 {
    final SuperviseDownloadTaskImpl task;

    ResponseToUrlMapper(SuperviseDownloadTaskImpl task) {
        this.task = task;
    }

    @Override
    public Object call(Object o) {
        return extractFileUrl((ProjectSuperviseDetailDownloadResponse) o);
    }

    public Observable<String> extractFileUrl(ProjectSuperviseDetailDownloadResponse response) {
        // An empty file list makes get(0) throw, and the exception reaches the pipeline's
        // subscriber as an error.
        return Observable.just(response.data.files.get(0).file);
    }
}
