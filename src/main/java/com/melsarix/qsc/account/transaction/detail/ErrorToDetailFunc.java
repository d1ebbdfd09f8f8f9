/*
 * Error branch of the transaction-detail request chain. It is passed to onErrorResumeNext, casts
 * the incoming value to Throwable, and replaces the failed stream with the Observable that
 * ErrorUtils.errorObservable builds from it.
 */
package com.melsarix.qsc.account.transaction.detail;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;

class ErrorToDetailFunc implements rx.functions.Func1 {

    final TransactionDetailPresenterImpl presenter;

    ErrorToDetailFunc(TransactionDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        // The raw Func1 call expects a Throwable; any other type fails the cast with
        // ClassCastException.
        return handleError((Throwable) o);
    }

    public Observable<TransactionDetailBean> handleError(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
