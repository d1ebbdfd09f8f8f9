/*
 * Display operations ProjectDetailShellPresenter drives on the project detail footer: the detail
 * URL, the share and follow counts, the follow state, and opening group chat or contact for a
 * project uuid.
 */
package com.melsarix.qsc.project.detail.presenter;

import com.melsarix.qsc.http.base.UserView;

public interface ProjectDetailFooterView extends UserView {

    void setDetailUrl(String detailUrl);

    void setShareCount(int shareCount);

    void setFollowCount(int followCount);

    void setFollowed(boolean isFollowed);

    void openGroupChat(String uuid);

    void openContact(String uuid);
}
