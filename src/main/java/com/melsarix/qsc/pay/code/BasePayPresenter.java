/*
 * Connects the payment screen's LoadingView to the code presenter from createCodePresenter. It
 * starts code sending and verifying, and it turns that presenter's send, verify and countdown
 * callbacks into loading, message and button updates.
 */
package com.melsarix.qsc.pay.code;

import android.content.Context;
import android.text.TextUtils;

import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.util.AppLogger;

public abstract class BasePayPresenter extends BaseSessionHandler implements CodeSendView, PayView {

    private LoadingView view;

    public BasePayPresenter(Context context, LoadingView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void onFinish() {
        // The loading state is shown before the countdown and send begin; onSendSuccess or
        // showSendError hides it again.
        view.showLoading();
        createCodePresenter().startCountdown();
        createCodePresenter().sendCode();
    }

    protected abstract CodePresenterContract createCodePresenter();

    @Override
    public void showMessage(String smsCode) {
        // TextUtils.isEmpty also treats null as empty, so a missing code shows the prompt and
        // sends no request.
        if (TextUtils.isEmpty(smsCode)) {
            view.showTitle("验证码不能为空");
        } else {
            view.showLoading();
            createCodePresenter().verifyCode(smsCode);
        }
    }

    @Override
    public void onSendSuccess() {
        view.hideLoading();
        view.showMessage("验证码发送成功");
    }

    @Override
    public void showSendError(String errorMessage) {
        AppLogger.logDebug("验证码发送失败: " + errorMessage);
        view.hideLoading();
        view.showTitle(errorMessage);
    }

    @Override
    public void showVerifyError(String errorMessage) {
        AppLogger.logDebug("支付失败:" + errorMessage);
        view.hideLoading();
        view.showTitle(errorMessage);
    }

    @Override
    public void showCountdown(long countdown) {
        // The button stays disabled while its text shows the seconds left, so no new code can be
        // requested until onCountdownFinished.
        view.setButtonEnabled(false);
        view.setButtonText(countdown + "");
    }

    @Override
    public void onCountdownFinished() {
        view.setButtonEnabled(true);
        view.setButtonText("发送验证码");
    }

}
