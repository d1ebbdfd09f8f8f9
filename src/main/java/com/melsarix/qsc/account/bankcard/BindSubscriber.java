/*
 * Ends the bind chain on the main thread: it tells the view of success, or copies the failure into
 * the presenter's code-error fields and shows them.
 */
package com.melsarix.qsc.account.bankcard;

import android.text.TextUtils;

class BindSubscriber extends rx.Subscriber<Boolean> {

    final BankcardBindPresenterImpl bindPresenter;

    BindSubscriber(BankcardBindPresenterImpl bindPresenter) {
        this.bindPresenter = bindPresenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The detail keeps the raw message, which may be empty.
        bindPresenter.codeErrorDetail = bindPresenter.codeErrorMessage = e.getMessage();
        // Only the message falls back to the generic text; for example, a null message gives the
        // generic message with a null detail.
        if (TextUtils.isEmpty(bindPresenter.codeErrorMessage)) {
            bindPresenter.codeErrorMessage = "绑卡失败,请稍后重试";
        }
        bindPresenter.showSafeCodeError();
    }

    @Override
    public void onNext(Boolean bool) {
        bindPresenter.view.onBindSuccess();
    }
}
