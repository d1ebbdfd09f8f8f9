/*
 * Actions the project detail screen forwards to its presenter: startup with the launching intent,
 * taps gated on login, sharing, and follow toggles.
 */
package com.melsarix.qsc.project.detail;

import android.content.Intent;

import com.melsarix.qsc.http.base.SessionHandler;

public interface ProjectDetailActivityView extends SessionHandler {

    void onGroupChat();

    void openProjectGroup();

    void init(Intent intent);

    void loadProjectData();

    void toggleFavorite(boolean isFavorite);

    void onSupportClick();

    void showRiskInfo();

    /**
     * ProjectDetailPresenter2 passes the platform value unchanged into the ShareBean.
     */
    void shareTo(int platform);

    void toggleFollow(String projectId);
}
