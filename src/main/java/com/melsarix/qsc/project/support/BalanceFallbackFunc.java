package com.melsarix.qsc.project.support;

import com.melsarix.qsc.util.ErrorUtils;

import rx.f_2;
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

    /**
     * Maps any wallet-loading failure to ErrorUtils.errorObservable, keeping the stream typed as
     * Double.
     */
    public f_2<Double> fallbackBalance(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
