package com.melsarix.qsc.im.group.type.common;

import com.melsarix.qsc.im.common.GroupsInfoBean;

import java.util.List;

/**
 * Results of a group list pager (BaseGroupListPager), received by its GroupListBridge. The Groups
 * pair answers refresh, the MoreGroups pair answers loadMore.
 */
public interface GroupListCallback {

    void onGroupsLoaded(List<GroupsInfoBean> groups);

    void onMoreGroupsLoaded(List<GroupsInfoBean> groups);

    void onGroupsFailed(String error);

    void onMoreGroupsFailed(String error);

    void onGroupJoined(GroupsInfoBean group);

    void onJoinFailed(String error);
}
