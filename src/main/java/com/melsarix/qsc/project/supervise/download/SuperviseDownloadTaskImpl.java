/*
 * Supplies the supervise URL for the shared download pipelines. It calls the project API with the
 * stored uuid and detail id, then takes the first file from the response. Both values must be set
 * before checkLocalFile or startDownload, because fetchUrl reads them when it builds the request.
 */
package com.melsarix.qsc.project.supervise.download;

import android.content.Context;

import com.melsarix.qsc.http.ProjectApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.project.download.AbstractDownloadTask;

import rx.Observable;

public class SuperviseDownloadTaskImpl extends AbstractDownloadTask implements SuperviseDownloadTask {
    private int detailId;
    private String uuid;

    public SuperviseDownloadTaskImpl(Context context, SuperviseDownloadListener listener) {
        super(context, listener);
    }

    @Override
    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    protected Observable<String> fetchUrl() {
        return ServiceFactory.createService(ProjectApi.class, null, true)
                .getSuperviseDownload(uuid, detailId)
                .flatMap(new ResponseToUrlMapper(this));
    }

    @Override
    public void finish() {

    }

}
