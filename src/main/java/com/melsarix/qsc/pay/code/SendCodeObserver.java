/*
 * Final subscriber of sendCode, on the main thread. It passes an error's message to showSendError.
 * On a ticket, it saves the ticket through setOrderId before reporting success, so that
 * verification can use it.
 */
package com.melsarix.qsc.pay.code;

import rx.Subscriber;

class SendCodeObserver extends Subscriber<String> {
    final BaseCodePresenter presenter;

    SendCodeObserver(BaseCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.showSendError(throwable.getMessage());
    }

    @Override
    public void onNext(String ticket) {
        presenter.setOrderId(ticket);
        presenter.view.onSendSuccess();
    }
}
