/*
 * Closes the share prompt dialog of BonusDetailActivity when its close button is tapped, without
 * asking the presenter for anything.
 */
package com.melsarix.qsc.activities.bonus;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ShareAlertCancelListener implements View.OnClickListener {

    final BonusDetailActivity detailActivity;
    final AlertDialog dialog;

    ShareAlertCancelListener(BonusDetailActivity detailActivity, AlertDialog dialog) {
        this.detailActivity = detailActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
