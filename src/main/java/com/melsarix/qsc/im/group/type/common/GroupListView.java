package com.melsarix.qsc.im.group.type.common;

import com.melsarix.qsc.http.base.UserView;
import com.melsarix.qsc.im.common.GroupsInfoBean;

import java.util.List;

/**
 * A group list screen (partner or consult groups), driven by its GroupListBridge.
 */
public interface GroupListView extends UserView {

    /**
     * Replaces the rows with a refreshed first page.
     */
    void showGroups(List<GroupsInfoBean> groups);

    /**
     * Appends a further page.
     */
    void appendGroups(List<GroupsInfoBean> groups);

    void stopRefresh();

    void stopLoadMore();

    void openGroupChat(String groupId, String groupName);
}
