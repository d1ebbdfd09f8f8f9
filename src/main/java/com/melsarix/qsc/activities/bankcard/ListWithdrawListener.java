/*
 * Positive-button handler in BankcardListActivity. It opens WalletWithdrawActivity, finishes the
 * list screen so going back from withdrawal skips it, and dismisses the dialog.
 */
package com.melsarix.qsc.activities.bankcard;

import android.content.DialogInterface;

import com.melsarix.qsc.activities.wallet.WalletWithdrawActivity;

class ListWithdrawListener implements DialogInterface.OnClickListener {
    final BankcardListActivity listActivity;

    ListWithdrawListener(BankcardListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listActivity.openActivity(WalletWithdrawActivity.class);
        listActivity.finish();
        dialog.dismiss();
    }
}
