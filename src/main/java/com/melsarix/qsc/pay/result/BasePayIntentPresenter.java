/*
 * Handles the return from payment. After the subclass's handleIntent, it reports success to the
 * PayResultView and starts a countdown and status polling on the presenter from
 * createValidationPresenter. Errors from that presenter show a prefixed message and offer a retry,
 * and each countdown tick is shown as a toast of seconds.
 */
package com.melsarix.qsc.pay.result;

import android.content.Context;
import android.content.Intent;

import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.util.AppLogger;

public abstract class BasePayIntentPresenter extends BaseSessionHandler implements CountdownView, PayIntentView {

    private PayResultView view;

    public BasePayIntentPresenter(Context context, PayResultView view) {
        super(context);
        this.view = view;
    }

    @Override
    public final void onIntent(Intent intent) {
        handleIntent(intent);

        view.onPaySuccess();
        createValidationPresenter().startCountdown();
        createValidationPresenter().startTimeout();
    }

    protected abstract void handleIntent(Intent intent);

    @Override
    public void showError(String error) {
        AppLogger.logDebug("支付失败:" + error);
        view.showTitle("支付失败:" + error);
        view.onPayRetry();
        view.refreshView();
    }

    protected abstract SmsTimerView createValidationPresenter();

    @Override
    public void showCountdown(long count) {
        view.showToast(count + "s");
    }

}
