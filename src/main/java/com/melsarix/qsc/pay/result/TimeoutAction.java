/*
 * Counts 30 seconds down: tick 0 shows 30 and tick 29 shows 1. Tick 30 stops the countdown and the
 * polling and reports the error "timeout".
 */
package com.melsarix.qsc.pay.result;

import rx.functions.Action1;

class TimeoutAction implements Action1<Long> {
    final SmsTimerPresenter presenter;

    TimeoutAction(SmsTimerPresenter smsTimerPresenter) {
        this.presenter = smsTimerPresenter;
    }

    @Override
    public void call(Long aLong) {
        long l = 30L - aLong;
        if (l == 0) {
            presenter.countdownSubscription.unsubscribe();
            presenter.timeoutSubscription.unsubscribe();
            presenter.view.showError("timeout");
        } else {
            presenter.view.showCountdown(l);
        }
    }
}
