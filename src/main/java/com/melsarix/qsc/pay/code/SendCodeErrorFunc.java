/*
 * Error handler for the send pipeline. It replaces any failure with the observable that
 * ErrorUtils.errorObservable builds from the throwable and the send-failed text.
 */
package com.melsarix.qsc.pay.code;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

class SendCodeErrorFunc implements Func1<Throwable, Observable<String>> {
    final BaseCodePresenter presenter;

    SendCodeErrorFunc(BaseCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<String> call(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable, "发送验证码失败");
    }
}
