/*
 * Positive-button handler for the unbind warning dialog. It opens WalletWithdrawActivity and
 * finishes BankcardDetailActivity, so going back from withdrawal skips the detail screen, then
 * dismisses the dialog.
 */
package com.melsarix.qsc.activities.bankcard;

import android.content.DialogInterface;

import com.melsarix.qsc.activities.wallet.WalletWithdrawActivity;

class DetailWithdrawListener implements DialogInterface.OnClickListener {
    final BankcardDetailActivity detailActivity;

    DetailWithdrawListener(BankcardDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        detailActivity.openActivity(WalletWithdrawActivity.class);
        detailActivity.finish();
        dialog.dismiss();
    }
}
