/*
 * Runs the code-entry payment step of a wallet recharge on top of the shared PayCodeActivity flow.
 * The base class gets its presenter from createPresenter. Here that is a SendCodeActivity, which
 * calls onCodeSent with the balance id once the code is accepted. That id is forwarded so the
 * status screen can follow the same recharge.
 */
package com.melsarix.qsc.activities.wallet;

import android.os.Bundle;

import com.melsarix.qsc.account.balance.recharge.code.SendCodeActivity;
import com.melsarix.qsc.account.balance.recharge.code.SendCodeActivityView;
import com.melsarix.qsc.account.balance.recharge.code.SendCodeHostView;
import com.melsarix.qsc.activities.pay.PayCodeActivity;
import com.melsarix.qsc.pay.code.PayView;

public class WalletRechargeCodeActivity extends PayCodeActivity implements SendCodeActivityView {

    private SendCodeHostView sendCodePresenter;

    @Override
    protected PayView createPresenter() {
        // The presenter is also kept in sendCodePresenter so that onDestroy can unregister
        // its events.
        sendCodePresenter = new SendCodeActivity(this, this);
        return sendCodePresenter;
    }

    @Override
    public void onCodeSent(int balanceId) {
        Bundle bundle = new Bundle();
        bundle.putInt("balanceId", balanceId);
        openActivity(WalletRechargeStateActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        // Relies on createPresenter having run, so sendCodePresenter is set before onDestroy.
        super.onDestroy();
        sendCodePresenter.unregisterEvents();
    }
}
