package com.melsarix.qsc.account.settings;

import com.melsarix.qsc.http.model.AccountSinaResponse;
import com.melsarix.qsc.util.ErrorUtils;

import rx.c.d_2;
import rx.f_2;

class SinaErrorMapper implements d_2<Throwable, f_2<? extends AccountSinaResponse>> {
    final ProfilePresenter presenter;

    SinaErrorMapper(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public f_2<? extends AccountSinaResponse> call(Throwable throwable) {
        return mapError(throwable);
    }

    /**
     * Every throwable goes through ErrorUtils.errorObservable unchanged; no error type is
     * special-cased here.
     */
    public f_2<? extends AccountSinaResponse> mapError(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
