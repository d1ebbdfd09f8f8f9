/*
 * Presenter for the project detail screen. It keeps the current project id, the project object and
 * the follow flag, starts network requests, and hands each reply to a small callback class that
 * reports back through the view field. Requests that need projectId read it when they are called,
 * so setProjectId must come first. Projects received from the server are written to Realm by
 * saveProject, and the share and follow counters are changed inside Realm transactions on the held
 * project.
 */
package com.melsarix.qsc.project.detail;

import android.content.Context;

import com.melsarix.qsc.http.ImApi;
import com.melsarix.qsc.http.ProjectApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.realm.ProjectRealm;
import com.melsarix.qsc.util.GsonFactory;

import io.realm.Realm;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProjectDetailPresenter extends BaseHttpHandler implements ProjectDetailContract {

    /**
     * 项目Id
     */
    private String projectId;
    /**
     * 项目bean
     */
    ProjectRealm project;

    /**
     * 是否被关注
     */
    private boolean following;

    /**
     * The callback classes in this package read this field directly to report results.
     */
    ProjectDetailView view;

    public ProjectDetailPresenter(Context context, ProjectDetailView view) {
        super(context);
        this.view = view;
        this.following = false;
    }


    @Override
    public void setProjectId(String id) {
        this.projectId = id;
    }

    @Override
    public void incrementShareCount() {
        // Does nothing when there is no project. Otherwise it raises the stored share count by one
        // inside a new transaction; for example, 4 becomes 5.
        if (project != null) {
            int shareCount = project.getShareCount();
            Realm realm = getRealm();
            try {
                // Any transaction left open on this Realm is rolled back first, because Realm does
                // not allow beginTransaction to nest.
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                realm.beginTransaction();
                project.setShareCount(++shareCount);
                realm.commitTransaction();
            } finally {
                // The Realm is closed even when the write throws, and that exception still
                // propagates to the caller.
                if (realm != null && !realm.isClosed()) {
                    realm.close();
                }
            }
        }
    }

    @Override
    public void loadProjectGroups(String projectId) {
        // The mapper turns a server error string into an exception, and onErrorResumeNext passes
        // any error to ErrorUtils. The work runs on the IO scheduler, and the result reaches
        // GroupListSubscriber on the main thread.
        ServiceFactory.createService(ImApi.class, null, true).getProjectGroups(projectId)
                .map(new GroupListMapper(this))
                .onErrorResumeNext(new ProjectGroupErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupListSubscriber(this));
    }

    @Override
    public int getShareCount() {
        return project == null ? 0 : project.getShareCount();
    }

    @Override
    public ProjectRealm getProject() {
        return project;
    }

    @Override
    public void setProject(ProjectRealm project) {
        this.project = project;
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    void setFollowing(boolean following) {
        this.following = following;
    }

    @Override
    public boolean isFollowing() {
        return following;
    }

    /**
     * 修改关注状态
     */
    @Override
    public void updateFollow(boolean follow) {
        // The reply is a whole project, so ProjectDetailCallback replaces the current project with
        // the server's version and saves it.
        ServiceFactory
                .createService(ProjectApi.class, GsonFactory.createRealmGson(),false)
                .getProject(projectId, follow)
                .enqueue(new ProjectDetailCallback(this));
    }

    /**
     * 加载风险字段
     */
    @Override
    public void loadRisk() {
        // Risk scores go straight to the view through ProjectRiskCallback; nothing is stored in
        // the presenter.
        ServiceFactory.createService(ProjectApi.class)
                .getProjectRisks(projectId).enqueue(new ProjectRiskCallback(this));
    }

    /**
     * 收藏状态
     */
    @Override
    public void loadFavoriteState() {
        ServiceFactory
                .createService(ProjectApi.class,null,true)
                .getFavoriteState(projectId)
                .enqueue(new FavoriteStateCallback(this));
    }

    /**
     * 添加收藏
     */
    @Override public void addFavorite() {
        // The reply is handled by FavoriteStateCallback2, not by the callback used for
        // loadFavoriteState.
        ServiceFactory.createService(ProjectApi.class,null,true)
                .addFavorite(projectId)
                .enqueue(new FavoriteStateCallback2(this));
    }

    /**
     * 移除收藏
     */
    @Override public void removeFavorite() {
        ServiceFactory.createService(ProjectApi.class,null,true)
                .removeFavorite(projectId)
                .enqueue(new JsonBaseCallback(this));
    }

    @Override public int getFollowCount() {
        return project == null ? 0 : project.getFollowCount();
    }

    void setFollowCount(int followCount) {
        // The Realm is opened before the null check, so the finally block closes it even when
        // there is no project. Errors during the write are printed and swallowed.
        Realm realm = getRealm();
        try {
            if (project == null) {
                return;
            }
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.beginTransaction();
            project.setFollowCount(followCount);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }
    }

    @Override
    public void finish() {

    }

    final void saveProject() {
        Realm realm = getRealm();
        try {
            if (project == null) {
                return;
            }
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.beginTransaction();
            // The presenter keeps the object returned by copyToRealmOrUpdate, which inserts the
            // project or overwrites the stored row that has the same primary key.
            this.project = realm.copyToRealmOrUpdate(project);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }
    }
}
