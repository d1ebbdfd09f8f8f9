package com.melsarix.qsc.account.settings;

import com.melsarix.qsc.util.ErrorUtils;

import rx.f_2;

/**
 * <p/>
 * function: avatar error resume
 */
class AvatarErrorResumeFunc implements rx.c.d_2 {

    final ProfilePresenter presenter;

    AvatarErrorResumeFunc(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return recoverAvatar((Throwable) o);
    }

    /**
     * Every throwable, including ServerException from the parser or validator, goes to
     * ErrorUtils.errorObservable unfiltered.
     */
    public f_2<? extends String> recoverAvatar(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
