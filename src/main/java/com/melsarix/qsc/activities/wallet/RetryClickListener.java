/*
 * Closes the recharge-failed screen when its retry view is clicked, by calling finish on the
 * activity it was given.
 */
package com.melsarix.qsc.activities.wallet;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final WalletRechargeFailedActivity activity;

    RetryClickListener(WalletRechargeFailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
