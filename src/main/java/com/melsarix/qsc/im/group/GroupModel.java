/*
 * Sits between a GroupView and a GroupPresenter. Each request first shows the loading indicator,
 * then goes to the presenter, whose subscribers call back into this class on the main thread.
 * Those callbacks hide loading, update the cached member list and group info, and forward results
 * to the view. Errors show a fixed title, except rank errors, which show the server message. A
 * successful exit also posts a FinishConversionEvent on the default EventBus.
 */
package com.melsarix.qsc.im.group;

import com.melsarix.qsc.im.common.GroupsInfoBean;
import com.melsarix.qsc.im.common.ImMemberBean;
import com.melsarix.qsc.im.common.eventbus.FinishConversionEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GroupModel implements GroupResultCallback, GroupDataSource {

    private GroupView view;
    /**
     * getMembers returns this one list instance, so holders of it see every later clear and
     * append.
     */
    private List<ImMemberBean> members;
    private GroupOperations operations;
    private GroupsInfoBean groupInfo;

    public GroupModel(GroupView view) {
        members = new ArrayList<>();
        this.view = view;
        // The presenter gets this model as its result callback, which closes the request and
        // response loop.
        operations = new GroupPresenter(this);
    }

    @Override
    public List<ImMemberBean> getMembers() {
        return members;
    }

    @Override
    public GroupsInfoBean getGroupInfo() {
        return groupInfo;
    }

    @Override
    public void loadMembers(String conversationType) {
        view.showLoading();
        operations.loadMembers(conversationType);
    }

    @Override
    public void loadMoreMembers(String conversationType) {
        view.showLoading();
        operations.loadMoreMembers(conversationType);
    }

    @Override
    public void exitGroup(String conversationType) {
        view.showLoading();
        operations.exitGroup(conversationType);
    }

    @Override
    public void removeMember(String conversationType, String uuid) {
        view.showLoading();
        operations.removeMember(conversationType, uuid);
    }

    @Override
    public void loadUserRank(String uuid) {
        view.showLoading();
        operations.loadUserRank(uuid);
    }

    @Override
    public void loadGroupInfo(String uuid) {
        view.showLoading();
        operations.loadGroupInfo(uuid);
    }

    @Override
    public void showMembers(List<ImMemberBean> beanList) {
        // Clearing and refilling, instead of replacing the list, keeps the instance that
        // getMembers already handed out valid.
        members.clear();
        members.addAll(beanList);
        view.hideLoading();
        view.showMembers(beanList);
        // The refresh indicator is stopped on both success and error.
        view.finishRefresh();
    }

    @Override
    public void showMembersError(String errorMessage) {
        view.hideLoading();
        view.showTitle("网络不佳，加载失败..");
        view.finishRefresh();
    }

    @Override
    public void appendMembers(List<ImMemberBean> beanList) {
        // Appends at the current end. For example, 10 cached members plus a page of 10 fill
        // positions 10 to 19, and the view receives only the new page.
        int position = members.size();
        members.addAll(position, beanList);
        view.hideLoading();
        view.appendMembers(beanList);
        view.finishLoadMore();
    }

    @Override
    public void showMoreMembersError(String errorMessage) {
        view.hideLoading();
        view.showTitle("网络不佳，加载失败..");
        view.finishLoadMore();
    }

    @Override
    public void onExitSuccess(String data) {
        view.hideLoading();
        view.showMessage("操作成功！");
        view.refreshView();
        // Posted only after the view has been updated, so FinishConversionEvent subscribers react
        // to a completed exit.
        EventBus.getDefault().post(new FinishConversionEvent());
    }

    @Override
    public void onExitError(String errorMessage) {
        view.hideLoading();
        view.showTitle("网络不佳，退群失败");
    }

    @Override
    public void onRemoveSuccess(String data) {
        view.hideLoading();
        view.showTitle("移除成功");
    }

    @Override
    public void onRemoveError(String errorMessage) {
        view.hideLoading();
        view.showTitle("移除失败");
    }

    @Override
    public void showUserRank(int data) {
        view.hideLoading();
        view.showUserRank(data);
    }

    @Override
    public void showUserRankError(String errorMessage) {
        view.hideLoading();
        // Unlike the other error paths, the rank error shows the server's message directly.
        view.showTitle(errorMessage);
    }

    @Override
    public void showGroupInfo(GroupsInfoBean d) {
        // Cached for getGroupInfo; an error leaves the previous value in place.
        groupInfo = d;
        view.hideLoading();
        view.showGroupInfo(d);
    }


    @Override
    public void showGroupInfoError(String errorMessage) {
        view.hideLoading();
        view.showTitle("网络不佳");
    }
}
