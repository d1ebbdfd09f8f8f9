/*
 * Presenter for the project detail footer. On init it looks up the project by the intent's "uuid"
 * extra in local storage, shows its detail URL and counts, gives the id and project to a
 * ProjectDetailPresenter model, and requests the favorite state. Group chat and contact use the
 * stored project, while follow toggling and sharing go through the model. The model's results come
 * back through the ProjectDetailView methods, and only the favorite, follow and unfollow ones
 * touch the footer. Share results arrive through ShareCallback, and unregisterEvents releases both
 * the model and the share handler.
 */
package com.melsarix.qsc.project.detail.presenter;

import android.content.Context;
import android.content.Intent;

import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.im.group.type.project.GroupTypeProjectGroupBean;
import com.melsarix.qsc.project.detail.ProjectDetailContract;
import com.melsarix.qsc.project.detail.ProjectDetailPresenter;
import com.melsarix.qsc.project.detail.ProjectDetailView;
import com.melsarix.qsc.realm.ProjectRealm;
import com.melsarix.qsc.realm.RiskRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.share.ShareBean;
import com.melsarix.qsc.share.ShareCallback;
import com.melsarix.qsc.share.ShareHandler;
import com.melsarix.qsc.share.ShareListener;
import com.melsarix.qsc.util.AppLogger;

import java.util.List;

public class ProjectDetailShellPresenter extends BaseSessionHandler
        implements ProjectDetailShellView, ProjectDetailView, ShareCallback {

    private ProjectDetailFooterView footerView;
    private ShareListener shareHelper;

    private ProjectDetailContract model;

    /**
     * Local copy found in init. It stays null when none exists, which makes group chat and contact
     * taps do nothing.
     */
    private ProjectRealm project;

    public ProjectDetailShellPresenter(Context context, ProjectDetailFooterView view) {
        super(context);

        this.footerView = view;
        this.model = new ProjectDetailPresenter(context, this);
        this.shareHelper = new ShareHandler(this);
    }

    @Override
    public void init(Intent intent) {
        String uuid = intent.getStringExtra("uuid");
        this.project = RealmConstants.Project.getProjectByUuid(getRealm(), uuid);
        if (this.project == null) {
            // Without a local copy the footer is only refreshed, and the model gets no id, so no
            // favorite state is requested.
            footerView.refreshView();
        } else {
            footerView.setDetailUrl(this.project.getDetailUrl());
            footerView.setFollowCount(this.project.getFollowCount());
            footerView.setShareCount(this.project.getShareCount());

            this.model.setProjectId(uuid);
            this.model.setProject(this.project);

            // 加载是否关注情况
            this.model.loadFavoriteState();
        }
    }

    @Override
    public void onGroupChat() {
        if (this.project == null) return;
        footerView.openGroupChat(this.project.getUuid());
    }

    @Override
    public void onContactClick() {
        if (this.project == null) return;
        footerView.openContact(this.project.getUuid());
    }

    @Override
    public void onSupportClick() {
        // No login or certification check happens here. The follow and unfollow callbacks below
        // hide the loading indicator shown here.
        footerView.showLoading();

        if (model.isFollowing()) {
            model.removeFavorite();
        } else {
            model.addFavorite();
        }
    }

    @Override
    public void shareTo(int platform) {
        ProjectRealm project = model.getProject();
        // Returns quietly when the model holds no project, as happens when init found none.
        if (project == null) return;
        ShareBean shareBean =
                new ShareBean(platform, project.getTitle(), project.getDescription(), project.getShareUrl(),
                        RealmConstants.Project.getFirstImage(project));
        shareHelper.share(shareBean);
    }

    //region ProjectDetailView

    @Override
    public void onProjectLoaded(ProjectRealm project) {

    }

    /**
     * This and the other empty callbacks, along with onProjectLoaded above, ignore project, risk
     * and group results, so those results never reach the footer.
     */
    @Override
    public void onProjectLoadFailed(String msg) {

    }

    @Override
    public void onRiskLoaded(RiskRealm risk) {

    }

    @Override
    public void onRiskLoadFailed(String msg) {

    }

    @Override
    public void onFavoriteStateLoaded(boolean isFavorite) {
        footerView.hideLoading();
        footerView.setFollowed(isFavorite);
    }

    @Override
    public void onFavoriteStateFailed(String msg) {
        footerView.hideLoading();
        AppLogger.logVerbose("load favorite state failed: " + msg);

        // A failed lookup is shown as not followed.
        footerView.setFollowed(false);
    }

    @Override
    public void onFollowSuccess() {
        footerView.hideLoading();
        footerView.setFollowed(true);
        // The new count is read back from the model after the follow.
        footerView.setFollowCount(model.getFollowCount());
        footerView.showMessage("关注成功");
    }

    @Override
    public void onFollowFailed(String msg) {
        footerView.hideLoading();
        AppLogger.logVerbose("slide_left_in favorite state failed: " + msg);
        footerView.showTitle("关注失败");
    }

    @Override
    public void onUnfollowSuccess() {
        footerView.hideLoading();
        footerView.setFollowed(false);
        footerView.setFollowCount(model.getFollowCount());
        footerView.showMessage("取消关注成功");
    }

    @Override
    public void onUnfollowFailed(String msg) {
        footerView.hideLoading();
        // A failed unfollow only hides the indicator and logs; the user sees no message.
        AppLogger.logVerbose("cancel favorite state failed: " + msg);
    }

    @Override
    public void onProjectGroupsLoaded(List<GroupTypeProjectGroupBean> project) {

    }

    @Override
    public void onProjectGroupsFailed(String msg) {

    }

    //endregion

    //region ShareCallback

    @Override
    public void onShareSuccess() {
        footerView.showMessage("分享成功");

        model.incrementShareCount();
        // The model's count is raised first and then read back for display.
        footerView.setShareCount(model.getShareCount());
    }

    @Override
    public void showError(String msg) {
        footerView.showTitle("分享失败");
        AppLogger.logDebug("share project failed: " + msg);
    }



    /**
     * A cancelled share gets no reaction in the footer.
     */
    @Override
    public void onShareCancel() {

    }

    //endregion

    @Override
    public void unregisterEvents() {
        model.finish();
        // Both the model and the share handler are released here.
        shareHelper.finish();
    }
}
