/*
 * Forwards each click on the supervise download screen to that activity's presenter through
 * onActionClicked.
 */
package com.melsarix.qsc.activities.project;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {

    final ProjectSuperviseDownloadActivity activity;

    DownloadClickListener(ProjectSuperviseDownloadActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.presenter.onActionClicked();
    }
}
