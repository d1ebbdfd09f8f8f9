/*
 * Forwards each click on the protocol screen to that activity's presenter through onActionClicked.
 */
package com.melsarix.qsc.activities.project;

import android.view.View;

class ProtocolClickListener implements View.OnClickListener {

    final ProjectProtocolActivity activity;

    ProtocolClickListener(ProjectProtocolActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.presenter.onActionClicked();
    }
}
