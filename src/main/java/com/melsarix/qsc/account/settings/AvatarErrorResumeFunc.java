/*
 * Error handler for the avatar upload chain. onErrorResumeNext passes any failure from the upload,
 * parsing or validation to ErrorUtils.errorObservable, and the observable it returns replaces the
 * failed stream.
 */
package com.melsarix.qsc.account.settings;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;

/**
 * <p/>
 * function: avatar error resume
 */
class AvatarErrorResumeFunc implements rx.functions.Func1 {

    final ProfilePresenter presenter;

    AvatarErrorResumeFunc(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return recoverAvatar((Throwable) o);
    }

    public Observable<? extends String> recoverAvatar(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
