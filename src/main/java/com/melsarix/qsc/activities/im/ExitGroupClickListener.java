/*
 * Forwards a click on the exit button to the activity's GroupDataSource, asking it to exit the
 * group named by the activity's targetId.
 */
package com.melsarix.qsc.activities.im;

import android.view.View;

class ExitGroupClickListener implements View.OnClickListener {
    final ImManagerActivity activity;

    ExitGroupClickListener(ImManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.exitGroup(activity.targetId);
    }
}
