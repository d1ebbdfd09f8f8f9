/*
 * Follows a wallet recharge's outcome on top of the shared PayStateActivity flow. Its presenter, a
 * RechargeStatusActivity, reports back either through onPayRetry, which opens the failure screen,
 * or through onRechargeDone, which opens the success screen. The presenter's events are
 * unregistered when the activity is destroyed.
 */
package com.melsarix.qsc.activities.wallet;

import com.melsarix.qsc.account.balance.recharge.status.RechargeStatusActivity;
import com.melsarix.qsc.account.balance.recharge.status.RechargeStatusActivityView;
import com.melsarix.qsc.account.balance.recharge.status.RechargeStatusHostView;
import com.melsarix.qsc.activities.pay.PayStateActivity;
import com.melsarix.qsc.pay.result.PayIntentView;

public class WalletRechargeStateActivity extends PayStateActivity implements RechargeStatusActivityView {

    private RechargeStatusHostView statusPresenter;

    @Override
    protected PayIntentView createPresenter() {
        // The presenter is also kept in statusPresenter so that onDestroy can unregister
        // its events.
        statusPresenter = new RechargeStatusActivity(this, this);
        return statusPresenter;
    }

    @Override
    public void onPayRetry() {
        openActivity(WalletRechargeFailedActivity.class);
    }

    @Override
    public void onRechargeDone(int balanceId) {
        openActivity(WalletRechargeSuccessActivity.class);
    }

    @Override
    protected void onDestroy() {
        // Relies on createPresenter having run, so statusPresenter is set before onDestroy.
        super.onDestroy();
        statusPresenter.unregisterEvents();
    }
}
