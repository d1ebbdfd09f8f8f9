/*
 * Ends the safe-code chain on the main thread: it stores the ticket and tells the view the code
 * was sent, or fills the presenter's card-error fields and shows them.
 */
package com.melsarix.qsc.account.bankcard;

import android.text.TextUtils;

class SafeCodeSubscriber extends rx.Subscriber<String> {

    final BankcardBindPresenterImpl bindPresenter;

    SafeCodeSubscriber(BankcardBindPresenterImpl bindPresenter) {
        this.bindPresenter = bindPresenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        bindPresenter.cardErrorDetail = bindPresenter.cardErrorMessage = e.getMessage();
        // As in BindSubscriber, only the message gets the fallback text, while the detail keeps
        // the raw message.
        if (TextUtils.isEmpty(bindPresenter.cardErrorMessage)) {
            bindPresenter.cardErrorMessage = "发送验证码失败,请稍后重试";
        }
        bindPresenter.showCardError();
    }

    @Override
    public void onNext(String ticket) {
        // The ticket is stored before the view is told, so a confirm made in response to
        // onSafeCodeSent already has it.
        bindPresenter.setTicket(ticket);
        bindPresenter.view.onSafeCodeSent();
    }
}
