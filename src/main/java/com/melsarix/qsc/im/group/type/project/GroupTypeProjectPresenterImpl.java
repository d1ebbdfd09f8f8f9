/*
 * Presenter between GroupTypeProjectFragment and GroupTypeProjectModelImpl: fragment actions pass
 * straight to the model, and the model's callbacks become view updates for the list, the refresh
 * and load-more indicators, the loading indicator and the group dialog.
 */
package com.melsarix.qsc.im.group.type.project;

import com.melsarix.qsc.util.AppLogger;

import java.util.List;

public class GroupTypeProjectPresenterImpl
        implements ProjectListCallback, GroupTypeProjectPresenter {
    private GroupTypeProjectView view;
    private GroupTypeProjectModel model;

    public GroupTypeProjectPresenterImpl(GroupTypeProjectView view) {
        this.view = view;
        model = new GroupTypeProjectModelImpl(this);
    }

    @Override
    public void openGroup(GroupTypeProjectBean project) {
        // The loading indicator shown here is hidden by onGroupsLoaded or onGroupsFailed.
        view.showLoading();
        model.showGroups(project);
    }

    @Override
    public void unregisterEvents() {
        model.finish();
    }

    @Override
    public void refresh() {
        model.refresh();
    }

    @Override
    public void loadMore() {
        model.loadMore();
    }

    @Override
    public void onProjectsFailed(String error) {
        // Only the refresh state is ended; rows already shown are kept.
        view.hideLoading();
        view.stopRefresh();
        AppLogger.logDebug("onLoadProjectsFailed: " + error);
    }

    @Override
    public void onProjectsLoaded(List<GroupTypeProjectBean> projects) {
        // Refresh results go to replaceProjects, which replaces the rows.
        view.replaceProjects(projects);
        view.stopRefresh();
    }

    @Override
    public void onMoreProjectsLoaded(List<GroupTypeProjectBean> projects) {
        // Load-more results go to appendProjects, which appends them.
        view.stopLoadMore();
        view.appendProjects(projects);
        view.stopLoadMore();
    }

    @Override
    public void onMoreProjectsFailed(String error) {
        // The load-more state ends on failure too, and the model's page is unchanged, so a retry
        // asks for the same page.
        view.hideLoading();
        view.stopLoadMore();
        AppLogger.logDebug("onLoadProjectsFailed: " + error);
    }

    @Override
    public void onGroupsLoaded(List<GroupTypeProjectGroupBean> groups, GroupTypeProjectBean project) {
        String[] names = new String[groups.size()];
        int index = 0;
        for(GroupTypeProjectGroupBean group : groups) {
            names[index] = group.getName();
            index++;
        }
        view.hideLoading();
        view.showGroupDialog(project, groups);
    }

    @Override
    public void onGroupsFailed(String error) {
        // The failure is shown through the view's title, while the error text only goes to the
        // debug log.
        view.showTitle("获取信息失败");
        view.hideLoading();
        AppLogger.logDebug("onLoadProjectGroupsFailed: " + error);
    }
}
