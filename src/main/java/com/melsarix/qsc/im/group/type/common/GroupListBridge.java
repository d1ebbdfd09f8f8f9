package com.melsarix.qsc.im.group.type.common;

import com.melsarix.qsc.im.common.GroupsInfoBean;
import com.melsarix.qsc.util.AppLogger;

import java.util.List;

/**
 * Presenter of a group list: hands the fragment's requests to the pager that getPager returns
 * and its results back to the view. The pager is a field of the subclass, so it is only read once
 * construction has finished.
 */
public abstract class GroupListBridge implements GroupListCallback, GroupListLoader {

    protected GroupListView view;

    public GroupListBridge(GroupListView view) {
        this.view = view;
    }

    protected abstract GroupListPager getPager();

    @Override
    public void refresh() {
        getPager().refresh();
    }

    @Override
    public void loadMore() {
        getPager().loadMore();
    }

    @Override
    public void openGroup(GroupsInfoBean group) {
        if (group.isJoined()) {
            view.openGroupChat(String.valueOf(group.getId()), group.getName());
        } else {
            view.showLoading();
            getPager().joinGroup(group);
        }
    }

    @Override
    public void onGroupsLoaded(List<GroupsInfoBean> groups) {
        view.showGroups(groups);
        view.stopRefresh();
    }

    @Override
    public void onMoreGroupsLoaded(List<GroupsInfoBean> groups) {
        view.appendGroups(groups);
        view.stopLoadMore();
    }

    @Override
    public void onGroupsFailed(String error) {
        AppLogger.logDebug("onLoadGroupsFailed: " + error);
        view.stopRefresh();
        view.showTitle("获取群组失败");
    }

    @Override
    public void onMoreGroupsFailed(String error) {
        AppLogger.logDebug("onLoadMoreGroupsFailed: " + error);
        view.stopLoadMore();
    }

    @Override
    public void onGroupJoined(GroupsInfoBean group) {
        view.hideLoading();
        view.openGroupChat(String.valueOf(group.getId()), group.getName());
    }

    @Override
    public void onJoinFailed(String error) {
        view.hideLoading();
        view.showTitle(error);
    }
}
