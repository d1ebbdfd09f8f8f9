package com.melsarix.qsc.account.transaction.list;

import com.melsarix.qsc.account.transaction.TransactionBean;
import com.melsarix.qsc.util.ErrorUtils;

import java.util.List;

import rx.c.d_2;
import rx.f_2;

/**
 * Turns a refresh failure into the ErrorUtils error, which reaches RefreshSubscriber's error
 * callback.
 */
class RefreshErrorMapper implements d_2 {
    final TransactionListPresenterImpl presenter;

    RefreshErrorMapper(TransactionListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return mapError((Throwable) o);
    }

    public f_2<? extends List<TransactionBean>> mapError(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
