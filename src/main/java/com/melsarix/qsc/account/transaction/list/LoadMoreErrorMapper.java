package com.melsarix.qsc.account.transaction.list;

import com.melsarix.qsc.account.transaction.TransactionBean;
import com.melsarix.qsc.util.ErrorUtils;

import java.util.List;

import rx.c.d_2;
import rx.f_2;

/**
 * Turns an upstream failure into the error produced by ErrorUtils, which then reaches
 * LoadMoreSubscriber's error callback.
 */
class LoadMoreErrorMapper implements d_2 {
    final TransactionListPresenterImpl presenter;

    LoadMoreErrorMapper(TransactionListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return mapError((Throwable) o);
    }

    public f_2<List<TransactionBean>> mapError(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
