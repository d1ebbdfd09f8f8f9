/*
 * Keeps the selected project and raises its stored share count by one inside a Realm transaction.
 */
package com.melsarix.qsc.project.support.share.presenter;

import android.content.Context;

import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.realm.ProjectRealm;

import io.realm.Realm;

public class ProjectShareModelImpl extends BaseHttpHandler implements ProjectShareModel {
    private ProjectRealm project;

    public ProjectShareModelImpl(Context context) {
        super(context);
    }

    @Override
    public void setProject(ProjectRealm project) {
        this.project = project;
    }

    @Override
    public ProjectRealm getProject() {
        return project;
    }

    @Override
    public void incrementShareCount() {
        // The count is read before the transaction opens. With no project set, this line throws
        // NullPointerException before any Realm is obtained.
        int shareCount = this.project.getShareCount();
        Realm realm = getRealm();
        try {
            realm.beginTransaction();
            project.setShareCount(shareCount + 1);
            realm.commitTransaction();
        } finally {
            // The Realm from getRealm is closed whether or not the commit succeeded.
            realm.close();
        }
    }

    @Override
    public void finish() {

    }
}
