/*
 * Display operations the project detail presenter drives on the content screen. They bind project
 * fields, counts and follow state, show prompts that require login or certification, and open the
 * description, support and group screens for a project id.
 */
package com.melsarix.qsc.project.detail;

import com.melsarix.qsc.http.base.UserView;
import com.melsarix.qsc.im.group.type.project.GroupTypeProjectGroupBean;
import com.melsarix.qsc.realm.GourpMemberRealm;
import com.melsarix.qsc.realm.InvestRealm;

import java.util.List;

public interface ProjectDetailContentView extends UserView {

    void setCoverImage(String path);

    void setTitle(String title);

    void showHeader(ProjectDetailHeaderBean header);

    void showInvests(List<InvestRealm> realmList);

    void showFooter(ProjectDetailFooterBean footer);

    void setShareCount(int shareCount);

    /**
     * Called both when a project is bound and after each follow or unfollow succeeds.
     */
    void setFollowCount(int followCount);

    void setFollowed(boolean isFollowed);

    void showRiskDetail();

    void showLoginRequired();

    void showCertifyRequired();

    /**
     * ProjectDetailPresenter2 calls this from onGroupChat once the login and certification checks
     * pass.
     */
    void openDescription(String projectId);

    void openSupport(String projectId);

    void showGroupMembers(List<GourpMemberRealm> listItems);

    /**
     * Receives the whole group list loaded for a project.
     */
    void showProjectGroups(List<GroupTypeProjectGroupBean> project);

}
