/*
 * Error handler for the unbind chain: any failure is passed to ErrorUtils.errorObservable with the
 * unbind-failed message, and the observable it returns replaces the failed stream.
 */
package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;

class UnbindErrorFunc implements rx.functions.Func1<Throwable,Observable<? extends Boolean>> {

    final BankcardUnbindPresenterImpl unbindPresenter;

    UnbindErrorFunc(BankcardUnbindPresenterImpl unbindPresenter) {
        this.unbindPresenter = unbindPresenter;
    }

    @Override
    public Observable<? extends Boolean> call(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable, "解绑银行卡失败");
    }
}
