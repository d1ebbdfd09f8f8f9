/*
 * Runs one status check per polling tick; each check is a new request added to the presenter's
 * composite.
 */
package com.melsarix.qsc.pay.result;

import rx.functions.Action1;

class ValidateTickAction implements Action1<Long> {
    final SmsTimerPresenter presenter;

    ValidateTickAction(SmsTimerPresenter smsTimerPresenter) {
        this.presenter = smsTimerPresenter;
    }

    @Override
    public void call(Long aLong) {
        presenter.validate();
    }
}
