/*
 * Turns any error from the certify request into a fallback Observable of Boolean, built by
 * ErrorUtils from the thrown error and a fixed failure message.
 */
package com.melsarix.qsc.account.certify;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

class CertifyErrorMapper implements Func1 {
    final CertifyModelImpl model;

    CertifyErrorMapper(CertifyModelImpl certifyModel) {
        model = certifyModel;
    }

    @Override
    public Object call(Object o) {
        // The raw Func1 hands over an Object, which is cast to Throwable.
        return fallbackOnError((Throwable) o);
    }

    public Observable<Boolean> fallbackOnError(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable, "认证失败,请稍后重试");
    }
}
