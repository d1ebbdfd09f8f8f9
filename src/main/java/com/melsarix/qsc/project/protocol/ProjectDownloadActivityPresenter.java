/*
 * Drives the protocol download screen. It looks up the project named in the launching intent,
 * hands it to its download task, and picks the action button label from the inherited download
 * state. The task is a ProjectDownloadPresenter that reports back to this object as its listener
 * and is also what getDownloader returns.
 */
package com.melsarix.qsc.project.protocol;

import android.content.Context;
import android.content.Intent;

import com.melsarix.qsc.R;
import com.melsarix.qsc.project.download.AbstractDownloadPresenter;
import com.melsarix.qsc.project.download.DownloadTask;
import com.melsarix.qsc.realm.ProjectRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;

public class ProjectDownloadActivityPresenter extends AbstractDownloadPresenter
        implements ProjectDownloadListener, ProjectDownloadActivityView {

    private ProjectDownloadHostView hostView;
    private ProjectDownloadView presenter;
    private Context context;

    public ProjectDownloadActivityPresenter(Context context, ProjectDownloadHostView hostView) {
        super(hostView);
        this.hostView = hostView;
        presenter = new ProjectDownloadPresenter(context, this);
        this.context = context;
    }

    @Override
    public void handleIntent(Intent intent) {
        String projectUuid = intent.getStringExtra("uuid");
        ProjectRealm project = RealmConstants.Project.getProjectByUuid(RealmHelper.getDefaultRealm(), projectUuid);
        // An unknown or missing uuid only refreshes the host view, and no download starts.
        if (project == null) {
            hostView.refreshView();
        } else {
            // setProject comes first because the task's fetchUrl reads the project's uuid.
            presenter.setProject(project);
            presenter.startDownload();
        }
    }

    @Override
    protected DownloadTask getDownloader() {
        return presenter;
    }

    /*
     * 按下载状态选择按钮文字
     */
    @Override
    protected int getActionLabelRes() {
        // State 0 gives the download label, state 3 the view label, and any other state returns 0.
        int res = 0;
        switch (getState()) {
            case 0:
                res = R.string.project_protocol_download;
                break;
            case 3:
                res = R.string.project_protocol_view;
                break;

        }
        return res;
    }

}
