package com.melsarix.qsc.im.group.type.common;

import com.melsarix.qsc.im.common.GroupsInfoBean;

/**
 * What a group list fragment (GroupTypeCommonFragment) asks of its presenter.
 */
public interface GroupListLoader {

    void refresh();

    void loadMore();

    /**
     * Opens the group's chat, joining the group first when the user is not a member.
     */
    void openGroup(GroupsInfoBean group);
}
