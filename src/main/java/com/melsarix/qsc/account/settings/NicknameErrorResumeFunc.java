package com.melsarix.qsc.account.settings;

import com.melsarix.qsc.http.model.Nickname;
import com.melsarix.qsc.util.ErrorUtils;

import rx.f_2;

/**
 * <p/>
 * function: nickname error resume
 */
class NicknameErrorResumeFunc implements rx.c.d_2 {

    final ProfilePresenter presenter;

    NicknameErrorResumeFunc(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return recoverNickname((Throwable) o);
    }

    /**
     * Every throwable, including ServerException from NicknameValidator, is handed to
     * ErrorUtils.errorObservable with no filtering by type.
     */
    public f_2<? extends Nickname> recoverNickname(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
