/*
 * Requests GroupModel takes from the screen, each showing loading before going to the network,
 * plus getters for the cached member list and group info.
 */
package com.melsarix.qsc.im.group;

import com.melsarix.qsc.im.common.GroupsInfoBean;
import com.melsarix.qsc.im.common.ImMemberBean;

import java.util.List;

public interface GroupDataSource {

    List<ImMemberBean> getMembers();

    void removeMember(String conversationType, String uuid);

    GroupsInfoBean getGroupInfo();

    void loadMembers(String s);

    void loadMoreMembers(String conversationType);
    
    void exitGroup(String conversationType);

    void loadUserRank(String uuid);

    void loadGroupInfo(String uuid);
}
