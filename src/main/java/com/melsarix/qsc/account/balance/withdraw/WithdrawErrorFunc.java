/*
 * Recovery step for the withdraw stream: inside onErrorResumeNext it replaces any failure from the
 * request, the delay or WithdrawResponseFunc with the observable ErrorUtils builds from that
 * throwable, and whatever that observable emits then reaches WithdrawCallback.
 */
package com.melsarix.qsc.account.balance.withdraw;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

class WithdrawErrorFunc implements Func1<Throwable, Observable<? extends String>> {
    final WithdrawPresenterImpl presenter;

    WithdrawErrorFunc(WithdrawPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<? extends String> call(Throwable throwable) {
        return recoverFromError(throwable);
    }

    public Observable<String> recoverFromError(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }

}
