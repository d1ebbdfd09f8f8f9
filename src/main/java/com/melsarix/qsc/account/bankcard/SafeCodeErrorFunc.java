/*
 * Error handler for the safe-code chain: any failure is passed to ErrorUtils.errorObservable with
 * the send-code-failed message, and the observable it returns replaces the failed stream.
 */
package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;

class SafeCodeErrorFunc implements rx.functions.Func1<Throwable,Observable<? extends String>> {

    final BankcardBindPresenterImpl bindPresenter;

    SafeCodeErrorFunc(BankcardBindPresenterImpl bindPresenter) {
        this.bindPresenter = bindPresenter;
    }

    @Override
    public Observable<? extends String> call(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable, "发送验证码失败,请稍后重试");
    }
}
