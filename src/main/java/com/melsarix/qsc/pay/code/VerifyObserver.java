/*
 * Final subscriber of verifyCode. It takes success from completion, which calls onVerifyCompleted,
 * so the emitted boolean is ignored. An error's message goes to showVerifyError.
 */
package com.melsarix.qsc.pay.code;

import rx.Subscriber;

class VerifyObserver extends Subscriber<Boolean> {
    final BaseCodePresenter presenter;

    VerifyObserver(BaseCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.onVerifyCompleted();
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.showVerifyError(throwable.getMessage());
    }

    @Override
    public void onNext(Boolean aBoolean) {

    }

}
