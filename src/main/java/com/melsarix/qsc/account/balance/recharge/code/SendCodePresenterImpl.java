/*
 * Supplies the recharge-specific requests to BaseCodePresenter: sending a code creates a recharge
 * for the stored balance id, and verifying confirms that recharge with a post built from the
 * entered code. When verification completes it reports the same balance id to the SendCodeView.
 */
package com.melsarix.qsc.account.balance.recharge.code;

import android.content.Context;

import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.WalletApi;
import com.melsarix.qsc.http.model.JsonBase;
import com.melsarix.qsc.http.model.PaySendCodeResponse;
import com.melsarix.qsc.pay.code.BaseCodePresenter;

import rx.Observable;

public class SendCodePresenterImpl extends BaseCodePresenter implements SendCodePresenter {
    /**
     * Defaults to 0 until setBalanceId runs, and each request reads the value at the moment it is
     * built, so it must be set before either request.
     */
    private int balanceId;
    private SendCodeView sendCodeView;

    public SendCodePresenterImpl(Context context, SendCodeView view) {
        super(context, view);
        sendCodeView = view;
    }

    @Override
    protected Observable<PaySendCodeResponse> requestSendCode() {
        return ServiceFactory.createService(WalletApi.class, null, true).createRecharge(balanceId);
    }

    @Override
    public void finish() {
        // Stops the countdown and pending requests when the screen goes away.
        super.finish();
    }

    @Override
    public void setBalanceId(int balanceId) {
        this.balanceId = balanceId;
    }

    @Override
    protected Observable<JsonBase> requestVerify(String code) {
        return ServiceFactory.createService(WalletApi.class, null, true).confirmRecharge(balanceId, buildVerifyPost(code));
    }

    @Override
    protected void onVerifyCompleted() {
        sendCodeView.onCodeSent(balanceId);
    }
}
