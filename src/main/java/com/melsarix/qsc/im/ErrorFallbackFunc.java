/*
 * Raw Func1 passed to onErrorResumeNext in ImPresenter's token chain: the Throwable is cast and
 * handed to ErrorUtils.errorObservable, whose Observable replaces the failed stream.
 */
package com.melsarix.qsc.im;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;

class ErrorFallbackFunc implements rx.functions.Func1 {
    final ImPresenter presenter;

    ErrorFallbackFunc(ImPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return fallbackOnError((Throwable) o);
    }

    public Observable<String> fallbackOnError(Throwable e) {
        return ErrorUtils.errorObservable(e);
    }
}
