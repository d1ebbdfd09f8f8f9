/*
 * Coordinates the recharge verification-code screen. onIntent takes the balance id and phone from
 * a walletRecharge intent, shows the masked phone, and stores the id in a SendCodePresenterImpl,
 * which uses it for both the send request and the verify request. When verification completes, the
 * presenter calls onCodeSent, which passes that id on to the view.
 */
package com.melsarix.qsc.account.balance.recharge.code;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsarix.qsc.pay.code.BasePayPresenter;
import com.melsarix.qsc.util.PhoneUtils;

public class SendCodeActivity extends BasePayPresenter implements SendCodeView, SendCodeHostView {
    private SendCodePresenter presenter;
    private SendCodeActivityView view;

    public SendCodeActivity(Context context, SendCodeActivityView view) {
        super(context, view);
        this.view = view;
        presenter = new SendCodePresenterImpl(context, SendCodeActivity.this);
    }

    @Override
    protected com.melsarix.qsc.pay.code.CodePresenterContract createCodePresenter() {
        return presenter;
    }

    @Override
    public void onIntent(Intent intent) {
        // Any other action, a missing balance id (read as -1) or an empty phone goes straight to
        // refreshView without touching the presenter.
        if (!intent.getAction().equals("walletRecharge")) {
            view.refreshView();
        } else {
            int balanceId = intent.getIntExtra("balanceId", -1);
            String phone = intent.getStringExtra("phone");
            if (balanceId == -1 || TextUtils.isEmpty(phone)) {
                view.refreshView();
            } else {
                view.showToast(PhoneUtils.maskPhone(phone));
                presenter.setBalanceId(balanceId);
            }
        }

    }

    @Override
    public void onCodeSent(int orderId) {
        // Hide loading and notify the view before the screen closes.
        view.hideLoading();
        view.onCodeSent(orderId);
        view.refreshView();
    }

    @Override
    public void unregisterEvents() {
        presenter.finish();
    }
}
