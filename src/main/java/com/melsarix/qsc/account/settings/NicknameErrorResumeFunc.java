/*
 * Error handler for the nickname update chain. onErrorResumeNext passes any failure from the
 * request or NicknameValidator to ErrorUtils.errorObservable and subscribes to the observable it
 * returns instead.
 */
package com.melsarix.qsc.account.settings;

import com.melsarix.qsc.http.model.Nickname;
import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;

/**
 * <p/>
 * function: nickname error resume
 */
class NicknameErrorResumeFunc implements rx.functions.Func1 {

    final ProfilePresenter presenter;

    NicknameErrorResumeFunc(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return recoverNickname((Throwable) o);
    }

    public Observable<? extends Nickname> recoverNickname(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
