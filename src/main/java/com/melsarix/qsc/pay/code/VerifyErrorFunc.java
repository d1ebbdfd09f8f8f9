/*
 * Error handler for the verify pipeline. It replaces any failure with the observable that
 * ErrorUtils.errorObservable builds from the throwable and the verify-failed text.
 */
package com.melsarix.qsc.pay.code;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

class VerifyErrorFunc implements Func1<Throwable, Observable<Boolean>> {
    final BaseCodePresenter presenter;

    VerifyErrorFunc(BaseCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<Boolean> call(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable, "验证失败");
    }
}
