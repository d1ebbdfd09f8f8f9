/*
 * Positive-button handler for the confirm dialog of BankcardDetailActivity. It closes the dialog,
 * then asks the presenter to carry out the unbind through confirmUnbind.
 */
package com.melsarix.qsc.activities.bankcard;

import android.content.DialogInterface;

class DetailUnbindConfirmListener implements DialogInterface.OnClickListener {
    final BankcardDetailActivity detailActivity;

    DetailUnbindConfirmListener(BankcardDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        detailActivity.presenter.confirmUnbind();
    }
}
