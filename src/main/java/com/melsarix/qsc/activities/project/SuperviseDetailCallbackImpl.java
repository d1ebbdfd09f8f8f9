/*
 * Routes taps in the supervise detail list. A row opens the supervise download screen, and the
 * header opens the project detail screen for its uuid.
 */
package com.melsarix.qsc.activities.project;

import android.os.Bundle;

import com.melsarix.qsc.project.supervise.detail.SuperviseDetailAdapter;

class SuperviseDetailCallbackImpl implements SuperviseDetailAdapter.OnDetailClickListener {

    final ProjectSuperviseDetailActivity activity;

    SuperviseDetailCallbackImpl(ProjectSuperviseDetailActivity activity) {
        this.activity = activity;
    }

    @Override public void onDetailClick(int position, int uri, String title) {
        Bundle bundle = new Bundle();
        // The int parameter named uri goes under "id", and the string parameter named title goes
        // under "uuid"; the position is not used.
        bundle.putInt("id", uri);
        bundle.putString("uuid", title);
        activity.openActivity(ProjectSuperviseDownloadActivity.class, bundle);
    }

    @Override public void onHeaderClick(String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        activity.openActivity(ProjectDetailActivity.class, bundle);
    }
}
