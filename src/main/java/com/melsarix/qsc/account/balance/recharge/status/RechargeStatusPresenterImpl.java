/*
 * Supplies the recharge-specific parts of SmsTimerPresenter. The validation request asks the
 * wallet service for the recharge state of the stored balance id and reduces it to its processed
 * flag through RechargeStatusFunc, and onValidated reports that id to the RechargeStatusView.
 */
package com.melsarix.qsc.account.balance.recharge.status;

import android.content.Context;

import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.WalletApi;
import com.melsarix.qsc.pay.result.SmsTimerPresenter;

import rx.Observable;

public class  RechargeStatusPresenterImpl extends SmsTimerPresenter implements RechargeStatusPresenter {
    private RechargeStatusView view;
    /**
     * Defaults to 0 until setBalanceId runs; requestValidation reads it each time it builds a
     * request.
     */
    private int balanceId;

    public RechargeStatusPresenterImpl(Context context, RechargeStatusView view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void setBalanceId(int balanceId) {
        this.balanceId = balanceId;
    }

    @Override
    protected Observable<Boolean> requestValidation() {
        return ServiceFactory.createService(WalletApi.class, null, true).getRechargeState(balanceId)
                .flatMap(new RechargeStatusFunc(this));
    }

    @Override
    protected void onValidated() {
        view.onRechargeDone(balanceId);
    }

    @Override
    public void finish() {
        // Stops the countdown and pending requests when the screen goes away.
        super.finish();
    }
}
