/*
 * Error handler for the bind chain: any failure is passed to ErrorUtils.errorObservable with the
 * bind-failed message, and the observable it returns replaces the failed stream.
 */
package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;

class BindErrorFunc implements rx.functions.Func1<Throwable,Observable<? extends Boolean>> {

    final BankcardBindPresenterImpl bindPresenter;

    BindErrorFunc(BankcardBindPresenterImpl bindPresenter) {
        this.bindPresenter = bindPresenter;
    }

    @Override
    public Observable<? extends Boolean> call(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable, "绑卡失败,请稍后重试");
    }
}
