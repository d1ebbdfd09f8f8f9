/*
 * Used with onErrorResumeNext during verification: any upstream error is replaced by the
 * observable that ErrorUtils builds from the throwable and a fixed fallback message, so ErrorUtils
 * decides what reaches the mapper and the subscriber.
 */
package com.melsarix.qsc.account.password;

import com.melsarix.qsc.http.model.SignResponse;
import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

class VerifyErrorHandler implements Func1<Throwable, Observable<? extends SignResponse>> {
    final PasswordPresenterImpl presenter;

    VerifyErrorHandler(PasswordPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<? extends SignResponse> call(Throwable throwable) {
        return handleError(throwable);
    }

    public Observable<? extends SignResponse> handleError(Throwable e) {
        return ErrorUtils.errorObservable(e, "验证失败");
    }
}
