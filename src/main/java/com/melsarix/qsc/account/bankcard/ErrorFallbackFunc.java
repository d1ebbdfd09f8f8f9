/*
 * Handles a failure in the bank card load stream by returning the observable that ErrorUtils
 * builds from it with a fixed load-failed message. onErrorResumeNext then continues with that
 * observable in place of the error.
 */
package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.http.model.BankcardResponse;
import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;

class ErrorFallbackFunc implements rx.functions.Func1<Throwable, Observable<? extends BankcardResponse>> {

    final BankcardPresenterImpl presenter;

    ErrorFallbackFunc(BankcardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<? extends BankcardResponse> call(Throwable throwable) {
        return buildFallback(throwable);
    }

    public Observable<? extends BankcardResponse> buildFallback(Throwable throwable) {
        String errorMessage = "加载银行卡失败";
        return ErrorUtils.errorObservable(throwable, errorMessage);
    }
}
