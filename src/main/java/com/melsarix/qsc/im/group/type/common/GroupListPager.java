package com.melsarix.qsc.im.group.type.common;

import com.melsarix.qsc.im.common.GroupsInfoBean;

/**
 * Pages through one type of groups (im/groups/{type}?page) and joins a group. Results go to its
 * GroupListCallback.
 */
public interface GroupListPager {

    /**
     * Loads the first page again.
     */
    void refresh();

    /**
     * Loads the page after the last one loaded.
     */
    void loadMore();

    void joinGroup(GroupsInfoBean group);
}
