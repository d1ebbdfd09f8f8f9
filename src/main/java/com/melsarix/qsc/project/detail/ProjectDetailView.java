/*
 * Result callbacks that the ProjectDetailPresenter model reports to the presenter that created it.
 * Project load, risk load, favorite state, follow, unfollow and group load each have a success
 * method and a failure method, and each failure method carries a message.
 */
package com.melsarix.qsc.project.detail;

import com.melsarix.qsc.im.group.type.project.GroupTypeProjectGroupBean;
import com.melsarix.qsc.realm.ProjectRealm;
import com.melsarix.qsc.realm.RiskRealm;

import java.util.List;

public interface ProjectDetailView {

    void onProjectLoaded(ProjectRealm project);

    void onProjectLoadFailed(String message);

    void onRiskLoaded(RiskRealm risk);

    void onRiskLoadFailed(String message);

    /**
     * Reports whether the current user already follows the project.
     */
    void onFavoriteStateLoaded(boolean isFavorite);

    void onFavoriteStateFailed(String message);

    void onFollowSuccess();

    void onFollowFailed(String message);

    void onUnfollowSuccess();

    void onUnfollowFailed(String message);

    /**
     * Delivers the groups loaded for the project id given to the model.
     */
    void onProjectGroupsLoaded(List<GroupTypeProjectGroupBean> project);

    void onProjectGroupsFailed(String message);

}
