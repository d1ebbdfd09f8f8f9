/*
 * Routes the project detail list's callbacks to its activity. Viewing details goes to the
 * presenter's group chat handler, radar help opens its own screen, and joining a group toggles
 * follow for that group id.
 */
package com.melsarix.qsc.activities.project;

import com.melsarix.qsc.activities.RadarHelpActivity;

class DetailCallbackAdapter implements com.melsarix.qsc.project.detail.ProjectDetailAdapter.ProjectDetailListener {

    final ProjectDetailActivity activity;

    DetailCallbackAdapter(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override public void onViewDetail() {
        activity.presenter.onGroupChat();
    }

    @Override public void onRadarHelp() {
        activity.openActivity(RadarHelpActivity.class);
    }

    @Override public void onJoinGroup(String groupId) {
        activity.presenter.toggleFollow(groupId);
    }
}
