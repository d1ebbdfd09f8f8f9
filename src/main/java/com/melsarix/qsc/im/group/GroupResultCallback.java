/*
 * Results the GroupPresenter subscribers report on the main thread: success methods carry mapped
 * data, error methods carry only the throwable's message. GroupModel implements it to update its
 * caches and the view.
 */
package com.melsarix.qsc.im.group;

import com.melsarix.qsc.im.common.GroupsInfoBean;
import com.melsarix.qsc.im.common.ImMemberBean;

import java.util.List;

public interface GroupResultCallback {

    void showUserRank(int data);
    void showGroupInfo(GroupsInfoBean d);
    void showMembersError(String error);

    void showMembers(List<ImMemberBean> beanList);

    void appendMembers(List<ImMemberBean> beanList);

    void showMoreMembersError(String errorMessage);

    void onExitSuccess(String data);

    void onExitError(String errorMessage);

    void onRemoveSuccess(String data);

    void onRemoveError(String errorMessage);

    void showUserRankError(String errorMessage);

    void showGroupInfoError(String errorMessage);
}
