/*
 * Handles the share prompt's share button: it closes the dialog and then asks the detail screen's
 * presenter to refresh its state, the same request the share menu item makes.
 */
package com.melsarix.qsc.activities.bonus;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ShareAlertShareListener implements View.OnClickListener {

    final BonusDetailActivity detailActivity;
    final AlertDialog dialog;

    ShareAlertShareListener(BonusDetailActivity detailActivity, AlertDialog dialog) {
        this.detailActivity = detailActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        detailActivity.presenter.refreshState();
    }
}
