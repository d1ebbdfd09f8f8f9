/*
 * Error handler for one status check. It replaces any failure with the observable that
 * ErrorUtils.errorObservable builds from the throwable, and ValidateSubscriber receives the
 * result.
 */
package com.melsarix.qsc.pay.result;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

class ValidateErrorFunc implements Func1<Throwable, Observable<Boolean>> {
    final SmsTimerPresenter presenter;

    ValidateErrorFunc(SmsTimerPresenter smsTimerPresenter) {
        this.presenter = smsTimerPresenter;
    }

    @Override
    public Observable<Boolean> call(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
