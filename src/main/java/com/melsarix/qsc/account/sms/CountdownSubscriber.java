/*
 * Handles each tick of the resend countdown started by SmsPresenterImpl.startCountdown.
 */
package com.melsarix.qsc.account.sms;

import rx.functions.Action1;

/**
 * Countdown
 */
class CountdownSubscriber implements Action1 {

  final SmsPresenterImpl presenter;

  CountdownSubscriber(SmsPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(Object o) {
    onTick((Long) o);
  }

  public void onTick(Long tick) {
    int total = 60;
    // Ticks start at 0, so the view sees 60 down to 1; tick 60 gives 0, which stops the interval
    // and reports that the countdown is finished.
    long remain = total - tick;

    if (remain == 0) {
      presenter.countdown.unsubscribe();
      presenter.view.onCountdownFinished();
    } else {
      presenter.view.showRemaining(remain);
    }
  }
}
