/*
 * Negative-button handler for the unbind confirm dialog in BankcardDetailActivity. It only closes
 * the dialog, so no unbind request is made.
 */
package com.melsarix.qsc.activities.bankcard;

import android.content.DialogInterface;

class DetailDismissListener implements DialogInterface.OnClickListener {
    final BankcardDetailActivity detailActivity;

    DetailDismissListener(BankcardDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
