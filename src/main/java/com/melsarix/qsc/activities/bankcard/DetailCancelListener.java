/*
 * Negative-button handler for the unbind warning dialog of BankcardDetailActivity. A click only
 * dismisses the dialog, so the card and the screen stay as they were.
 */
package com.melsarix.qsc.activities.bankcard;

import android.content.DialogInterface;

class DetailCancelListener implements DialogInterface.OnClickListener {
    final BankcardDetailActivity detailActivity;

    DetailCancelListener(BankcardDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
