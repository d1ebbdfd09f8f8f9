/*
 * Error step of the sign-in chain: it replaces a failed sign-in request with the error Observable
 * that ErrorUtils builds with a fallback login-failed message. Because it sits before
 * SignResponseMapper, exceptions thrown by the mapper skip it.
 */
package com.melsarix.qsc.login;

import com.melsarix.qsc.http.model.SignResponse;
import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

/** 处理登录信息错误管理器 */
class SignErrorHandler implements Func1 {
    final LoginInteractorImpl interactor;

    SignErrorHandler(LoginInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public Object call(Object o) {
        return handleSignError((Throwable)o);
    }

    public Observable<? extends SignResponse> handleSignError(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable, "登录失败,请稍后重试");
    }
}
