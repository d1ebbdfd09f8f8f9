/*
 * Coordinates the recharge status screen: handleIntent reads the balance id from the intent and
 * hands it to a RechargeStatusPresenterImpl, which queries the recharge state for that id. When
 * the presenter reports the recharge as done, the id is passed to the view and the view is
 * refreshed; unregisterEvents finishes the presenter.
 */
package com.melsarix.qsc.account.balance.recharge.status;

import android.content.Context;
import android.content.Intent;

import com.melsarix.qsc.pay.result.BasePayIntentPresenter;
import com.melsarix.qsc.pay.result.SmsTimerView;

public class RechargeStatusActivity extends BasePayIntentPresenter implements RechargeStatusView, RechargeStatusHostView {
    private RechargeStatusPresenter presenter;
    private RechargeStatusActivityView view;

    public RechargeStatusActivity(Context context, RechargeStatusActivityView view) {
        super(context, view);
        this.view = view;
        this.presenter = new RechargeStatusPresenterImpl(context, this);

    }

    @Override
    protected SmsTimerView createValidationPresenter() {
        return presenter;
    }

    @Override
    protected void handleIntent(Intent intent) {
        int balanceId = intent.getIntExtra("balanceId", -1);
        // -1 is the default when the intent has no balanceId extra, so in that case the presenter
        // is never given an id.
        if (balanceId == -1) {
            view.refreshView();
        } else {
            presenter.setBalanceId(balanceId);
        }
    }

    @Override
    public void onRechargeDone(int balanceId) {
        // Notify the view before the screen closes, so the result is delivered first.
        view.onRechargeDone(balanceId);
        view.refreshView();
    }

    @Override
    public void unregisterEvents() {
        presenter.finish();
    }
}
