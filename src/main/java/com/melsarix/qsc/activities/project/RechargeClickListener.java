/*
 * Positive-button handler of the recharge prompt. It opens the wallet recharge screen with the
 * total under "Total", then dismisses the dialog.
 */
package com.melsarix.qsc.activities.project;

import android.content.DialogInterface;
import android.os.Bundle;

import com.melsarix.qsc.activities.wallet.WalletRechargeActivity;

class RechargeClickListener implements DialogInterface.OnClickListener {

    final ProjectSupportActivity activity;
    final double totalCut;

    RechargeClickListener(ProjectSupportActivity activity, double totalCut) {
        this.activity = activity;
        this.totalCut = totalCut;
    }

    @Override public void onClick(DialogInterface dialogInterface, int i) {
        Bundle bundle = new Bundle();
        // The amount travels as text; String.valueOf of a double always has a decimal part, so 50
        // becomes "50.0".
        bundle.putString("Total", String.valueOf(totalCut));
        activity.openActivity(WalletRechargeActivity.class, bundle);
        dialogInterface.dismiss();
    }
}
