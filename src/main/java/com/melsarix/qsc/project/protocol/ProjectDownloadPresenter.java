/*
 * Download task for a project's protocol file. fetchUrl asks the project API for the agreement of
 * the set project and flat-maps the reply through ProtocolUrlMapper into the file URL or an error.
 */
package com.melsarix.qsc.project.protocol;

import android.content.Context;

import com.melsarix.qsc.http.ProjectApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.project.download.AbstractDownloadTask;
import com.melsarix.qsc.realm.ProjectRealm;

import rx.Observable;

public class ProjectDownloadPresenter extends AbstractDownloadTask implements ProjectDownloadView {

    private ProjectRealm project;

    public ProjectDownloadPresenter(Context context, ProjectDownloadListener listener) {
        super(context, listener);
    }

    @Override
    public void setProject(ProjectRealm project) {
        this.project = project;
    }

    @Override
    protected Observable<String> fetchUrl() {
        ProjectApi api = ServiceFactory.createService(ProjectApi.class);
        // setProject must run before this, since the uuid is read from the stored project.
        return api.getProjectAgreement(project.getUuid()).flatMap(new ProtocolUrlMapper(this));
    }

    @Override
    public void finish() {

    }
}
