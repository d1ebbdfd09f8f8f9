/*
 * Turns each tick into seconds left: tick 0 shows 60 and tick 59 shows 1. At tick 60 it cancels
 * the ticker and reports that the countdown is finished.
 */
package com.melsarix.qsc.pay.code;

import rx.functions.Action1;

class CountdownAction implements Action1<Long> {
    final BaseCodePresenter presenter;

    CountdownAction(BaseCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Long aLong) {
        long millis = 60L - aLong;
        if (millis == 0) {
            presenter.countdownSubscription.unsubscribe();
            presenter.view.onCountdownFinished();
        } else {
            presenter.view.showCountdown(millis);
        }
    }
}
