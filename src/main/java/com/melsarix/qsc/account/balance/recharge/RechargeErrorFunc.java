/*
 * Recovery step for the recharge order stream: inside onErrorResumeNext it replaces any failure
 * from the request or from RechargeOrderFunc with the observable ErrorUtils builds from that
 * throwable, and whatever that observable emits then reaches RechargeCallback.
 */
package com.melsarix.qsc.account.balance.recharge;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

class RechargeErrorFunc implements Func1<Throwable, Observable<? extends String>> {
    final RechargePresenterImpl presenter;

    RechargeErrorFunc(RechargePresenterImpl presenter) {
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
