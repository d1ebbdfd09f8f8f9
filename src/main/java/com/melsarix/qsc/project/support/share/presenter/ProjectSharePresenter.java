/*
 * Drives project sharing. handleIntent looks up the project by uuid in Realm and stores it in the
 * model. showShareDialog builds a ShareBean from that project and passes it to ShareHandler, and
 * the ShareCallback built here reports the outcome through this presenter's view and model. A
 * project must have been found before a share is requested.
 */
package com.melsarix.qsc.project.support.share.presenter;

import android.content.Context;
import android.content.Intent;

import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.realm.ProjectRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.share.ShareBean;
import com.melsarix.qsc.share.ShareHandler;
import com.melsarix.qsc.share.ShareListener;

public class ProjectSharePresenter extends BaseSessionHandler implements ProjectShareView {

    /**
     * The fully qualified name is needed because this package's own ShareCallback class has the
     * same simple name as the library interface.
     */
    private final com.melsarix.qsc.share.ShareCallback shareCallback = new ShareCallback(this);
    private ShareListener shareHelper;

    ShareActivityView view;
    ProjectShareModel model;

    public ProjectSharePresenter(Context context, ShareActivityView view) {
        super(context);
        this.view = view;

        shareHelper = new ShareHandler(shareCallback);
        model = new ProjectShareModelImpl(context);
    }

    @Override
    public void handleIntent(Intent intent) {
        String uuid = intent.getStringExtra("uuid");
        ProjectRealm project = RealmConstants.Project.getProjectByUuid(getRealm(), uuid);
        if (project == null) {
            view.refreshView();
        } else {
            model.setProject(project);
        }
    }

    @Override
    public void showShareDialog(int placement) {
        ProjectRealm project = model.getProject();
        ShareBean shareBean = new ShareBean(placement, project.getTitle(), project.getDescription(), project.getShareUrl(), RealmConstants.Project.getFirstImage(project));
        shareHelper.share(shareBean);
    }

    @Override
    public void unregisterEvents() {
        model.finish();
        shareHelper.finish();
    }
}
