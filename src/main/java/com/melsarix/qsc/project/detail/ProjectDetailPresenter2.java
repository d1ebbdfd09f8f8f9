/*
 * Presenter for the project detail content screen. It takes user actions from the activity, hands
 * data work to a ProjectDetailPresenter model that it creates with itself as the listener, and
 * turns the model's ProjectDetailView callbacks into calls on the content view. init must run
 * first: it sets the project id from the intent's "uuid" extra, binds any locally stored project
 * at once and requests risk data. A project the model reports later is bound again. Most actions
 * check needLogin and then needCertify, and show a prompt instead of acting when either holds.
 * Sharing goes through a ShareHandler that reports back through the ShareCallback methods.
 */
package com.melsarix.qsc.project.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.im.group.type.project.GroupTypeProjectGroupBean;
import com.melsarix.qsc.realm.ProjectRealm;
import com.melsarix.qsc.realm.RiskRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.share.ShareBean;
import com.melsarix.qsc.share.ShareCallback;
import com.melsarix.qsc.share.ShareHandler;
import com.melsarix.qsc.share.ShareListener;
import com.melsarix.qsc.util.AppLogger;

import java.util.List;

/**
 * Project detail presenter.
 */
public class ProjectDetailPresenter2 extends BaseSessionHandler
        implements ProjectDetailView, ProjectDetailActivityView, ShareCallback {

    /**
     * Content screen that receives every display update from this presenter.
     */
    private ProjectDetailContentView view;
    /**
     * Holds the project id, the project, the follow state and the counts that the methods below
     * read.
     */
    private ProjectDetailContract model;
    private ShareListener shareHelper;

    public ProjectDetailPresenter2(Context context, ProjectDetailContentView projectDetailContentView) {
        super(context);
        this.view = projectDetailContentView;
        // The model gets this presenter as its listener, so its results arrive through the
        // ProjectDetailView methods below.
        this.model = new ProjectDetailPresenter(context, this);
        this.shareHelper = new ShareHandler(this);
    }

    @Override
    public void onGroupChat() {
        // Login is checked before certification, so a signed-out user sees only the login prompt.
        // When both checks pass, the description screen opens for the model's project id.
        if (needLogin()) {
            view.showLoginRequired();
        } else if (needCertify()) {
            view.showCertifyRequired();
        } else {
            view.openDescription(model.getProjectId());
        }
    }

    @Override
    public void openProjectGroup() {
        // Same login-then-certify check; when both pass, the support screen opens for the model's
        // project id.
        if (needLogin()) {
            view.showLoginRequired();
        } else if (needCertify()) {
            view.showCertifyRequired();
        } else {
            view.openSupport(model.getProjectId());
        }
    }

    @Override
    public void init(Intent intent) {
        String uuid = intent.getStringExtra("uuid");
        // A missing or empty extra refreshes the view and returns, so no project id is set and no
        // risk load starts.
        if (TextUtils.isEmpty(uuid)) {
            view.refreshView();
            return;
        }
        model.setProjectId(uuid);

        // A locally stored project is bound right away and handed to the model, which shares it
        // until the server's copy arrives. If none exists, nothing is bound here.
        ProjectRealm project = RealmConstants.Project.getProjectByUuid(getRealm(), uuid);
        if (project != null) {
            // 先读本地数据渲染UI。
            bindProject(project);
            model.setProject(project);

        }

        // Risk is requested whether or not a local copy was found; the result arrives in
        // onRiskLoaded or onRiskLoadFailed.
        model.loadRisk();
    }

    @Override
    public void loadProjectData() {
        // Favorite state is requested only for signed-in users; otherwise the follow state on
        // screen is left unchanged.
        if (!needLogin()) {
            model.loadFavoriteState();
        }
    }

    @Override
    public void toggleFavorite(boolean isFavorite) {
        view.showLoading();
        model.updateFollow(isFavorite);
    }


    /**
     * Pushes the cover image, title, header, investments, counts and group members to the view.
     * init uses it for the local copy and onProjectLoaded for the server copy, so both paths fill
     * the same fields. Follow state is not set here; it comes from the favorite-state callbacks.
     */
    private void bindProject(ProjectRealm project) {

        view.setCoverImage(RealmConstants.Project.getFirstImage(project));
        view.setTitle(project.getTitle());
        view.showHeader(buildHeaderBean(project));
        view.showInvests(project.getInvests());
        view.setFollowCount(project.getFollowCount());
        view.setShareCount(project.getShareCount());
        view.showGroupMembers(project.getGroupMembers());

    }

    private ProjectDetailHeaderBean buildHeaderBean(ProjectRealm project) {
        ProjectDetailHeaderBean headerBean = new ProjectDetailHeaderBean();
        headerBean.setTitle(project.getTitle());
        headerBean.setLocation(project.getLocation());
        headerBean.setExpiredAt(project.getExpiredAt());
        headerBean.setTotalAmount(project.getTotalAmount());
        headerBean.setProgress(project.getProgress());
        headerBean.setSellRatio(project.getSellRatio());
        headerBean.setVipPeriod(project.getVipPeriod());
        // The header's state flag is true only when getState() is exactly 3; every other value
        // gives false.
        headerBean.setState(project.getState() == 3);
        return headerBean;
    }



    @Override
    public void onSupportClick() {
        if (needLogin()) {
            view.showLoginRequired();
        } else if (needCertify()) {
            view.showCertifyRequired();
        } else {
            // The loading indicator shown here is hidden again by the follow and unfollow
            // callbacks below. The model's current following flag picks removal or addition, so
            // repeated taps alternate between the two.
            view.showLoading();
            if (model.isFollowing()) {
                model.removeFavorite();
            } else {
                model.addFavorite();
            }
        }
    }



    @Override
    public void showRiskInfo() {
        if (needLogin()) {
            view.showLoginRequired();
        } else if (needCertify()) {
            view.showCertifyRequired();
        } else {
            view.showRiskDetail();
        }
    }

    @Override
    public void toggleFollow(String projectId) {
        // Only login is checked here, not certification. Groups load for the id passed in, not the
        // model's stored id.
        if (needLogin()) {
            this.view.showLoginRequired();
        } else {
            view.showLoading();
            this.model.loadProjectGroups(projectId);
        }
    }

    @Override
    public void shareTo(int platform) {
        // Share content is built from the project the model currently holds: its title,
        // description, share URL and first image.
        ProjectRealm project = model.getProject();
        ShareBean shareBean = new ShareBean(platform, project.getTitle(), project.getDescription(), project.getShareUrl(), RealmConstants.Project.getFirstImage(project));
        shareHelper.share(shareBean);
    }


    //region ProjectDetailView

    @Override
    public void onProjectLoaded(ProjectRealm project) {
        // Values already bound from the local copy in init are overwritten by the server copy.
        view.hideLoading();
        // 再次绑定远程项目数据
        bindProject(project);
    }


    @Override
    public void onProjectLoadFailed(String msg) {
        // 加载项目数据失败
        AppLogger.logDebug("load project failed: " + msg);

        view.hideLoading();

        // The view is refreshed after the indicator is hidden.
        view.refreshView();
    }

    @Override
    public void onRiskLoaded(RiskRealm risk) {
        // The risk data arrives wrapped in a footer bean for the view.
        view.showFooter(new ProjectDetailFooterBean(risk));
    }

    @Override
    public void onRiskLoadFailed(String msg) {
        // 加载风险失败
        AppLogger.logVerbose("load risk failed: " + msg);
    }

    @Override
    public void onFavoriteStateLoaded(boolean isFavorite) {
        view.hideLoading();
        view.setFollowed(isFavorite);
    }

    @Override
    public void onFavoriteStateFailed(String msg) {
        // 获取状态失败，当做未加入关注
        AppLogger.logVerbose("load favorite state failed: " + msg);

        view.hideLoading();
        view.setFollowed(false);
    }

    @Override
    public void onFollowSuccess() {
        view.hideLoading();
        view.setFollowed(true);
        // The count shown is read back from the model, not computed here.
        view.setFollowCount(model.getFollowCount());
        view.showMessage("关注成功");
    }

    @Override
    public void onFollowFailed(String msg) {
        // 加入关注失败，提示用户
        AppLogger.logVerbose("slide_left_in favorite state failed: " + msg);

        view.hideLoading();
        view.showTitle("关注失败");
    }

    @Override
    public void onUnfollowSuccess() {
        view.hideLoading();
        view.setFollowed(false);
        // The count after unfollowing is also read back from the model.
        view.setFollowCount(model.getFollowCount());
        view.showMessage("取消关注成功");
    }

    @Override
    public void onUnfollowFailed(String msg) {
        // 取消关注失败，提示用户
        AppLogger.logVerbose("cancel favorite state failed: " + msg);

        view.hideLoading();
        view.showTitle("取消关注失败");
    }

    @Override
    public void onProjectGroupsLoaded(List<GroupTypeProjectGroupBean> project) {
        String[] chooseItems = new String[project.size()];
        int index = 0;
        for (GroupTypeProjectGroupBean groupBean : project) {
            chooseItems[index] = groupBean.getName();
            index += 1;
        }
        view.hideLoading();
        // The view receives the full group list.
        view.showProjectGroups(project);
    }

    @Override
    public void onProjectGroupsFailed(String msg) {
        view.showTitle("获取信息失败，请重试");
        view.hideLoading();
        AppLogger.logDebug("onLoadProjectGroupsByIdFailed: " + msg);
    }

    //endregion

    //region ShareCallback

    @Override
    public void onShareSuccess() {
        // 分享成功，提示用户并更新分享次数
        view.showMessage("分享成功");

        // The model's share count goes up first and is then read back, so the view shows the
        // model's value.
        model.incrementShareCount();
        view.setShareCount(model.getShareCount());
    }


    @Override
    public void showError(String msg) {
        // The user sees a fixed failure title, and the detailed message goes only to the log.
        view.showTitle("分享失败");
        AppLogger.logDebug("share project failed: " + msg);
    }

    @Override
    public void onShareCancel() {
        view.showMessage("取消分享");
    }



    //endregion


    @Override
    public void unregisterEvents() {
        model.finish();
        model.finish();
    }
}
