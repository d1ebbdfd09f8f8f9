/*
 * Error fallback for the wallet-balance stream in refreshAccountBalance: onErrorResumeNext passes
 * the Throwable to call, which casts it and returns the Observable<Double> built by
 * ErrorUtils.errorObservable.
 */
package com.melsarix.qsc.project.support;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

class BalanceFallbackFunc implements Func1 {

    final ProjectSupportInteractiveImpl presenter;

    BalanceFallbackFunc(ProjectSupportInteractiveImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return fallbackBalance((Throwable) o);
    }

    public Observable<Double> fallbackBalance(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
