/*
 * Error branch of the refresh stream. As the onErrorResumeNext function, it replaces any thrown
 * error with the observable built by ErrorUtils.errorObservable, and RefreshSubscriber receives
 * the result.
 */
package com.melsarix.qsc.account.transaction.list;

import com.melsarix.qsc.account.transaction.TransactionBean;
import com.melsarix.qsc.util.ErrorUtils;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;

class RefreshErrorMapper implements Func1 {
    final TransactionListPresenterImpl presenter;

    RefreshErrorMapper(TransactionListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        // The raw Func1 passes the upstream Throwable as Object, so it is cast before mapping.
        return mapError((Throwable) o);
    }

    public Observable<? extends List<TransactionBean>> mapError(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
