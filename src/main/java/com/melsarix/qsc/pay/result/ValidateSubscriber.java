/*
 * Receives each status check on the main thread. An error stops both timers and forwards its
 * message to showError, and true stops both and calls onValidated. False is ignored, so polling
 * goes on until success, an error or the timeout.
 */
package com.melsarix.qsc.pay.result;

import rx.Subscriber;

class ValidateSubscriber extends Subscriber<Boolean> {
    final SmsTimerPresenter presenter;

    ValidateSubscriber(SmsTimerPresenter smsTimerPresenter) {
        this.presenter = smsTimerPresenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        presenter.timeoutSubscription.unsubscribe();
        presenter.countdownSubscription.unsubscribe();
        presenter.view.showError(throwable.getMessage());
    }

    @Override
    public void onNext(Boolean isSuccess) {
        if (isSuccess) {
            presenter.timeoutSubscription.unsubscribe();
            presenter.countdownSubscription.unsubscribe();
            presenter.onValidated();
        }
    }
}
