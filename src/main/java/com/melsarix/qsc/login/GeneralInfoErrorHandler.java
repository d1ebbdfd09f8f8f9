/*
 * Error step of the general-info request chain: after any failure, including one thrown by
 * GeneralInfoMapper or saveAccountInfo, it marks the stored token invalid and hands back the error
 * Observable that ErrorUtils builds with a fallback login-failed message.
 */
package com.melsarix.qsc.login;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * 处理用户基本信息错误
 *
 */
class GeneralInfoErrorHandler implements Func1 {
    final LoginInteractorImpl interactor;

    GeneralInfoErrorHandler(LoginInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public Object call(Object o) {
        return handleGeneralInfoError((Throwable)o);
    }

    public Observable<Boolean> handleGeneralInfoError(Throwable throwable) {
        interactor.invalidateToken();
        return ErrorUtils.errorObservable(throwable, "登录失败,请稍后重试");
    }
}
