/*
 * Screen that GroupModel drives: it shows members, rank and group info and ends refresh or
 * load-more indicators. The loading, title and message calls come from UserView.
 */
package com.melsarix.qsc.im.group;

import com.melsarix.qsc.http.base.UserView;
import com.melsarix.qsc.im.common.GroupsInfoBean;
import com.melsarix.qsc.im.common.ImMemberBean;

import java.util.List;

public interface GroupView extends UserView {
    void showUserRank(int data);

    void showGroupInfo(GroupsInfoBean d);

    void showMembers(List<ImMemberBean> beanList);

    void appendMembers(List<ImMemberBean> beanList);

    void finishRefresh();

    void finishLoadMore();

}
