/*
 * Error handler for the account request chain. Its Throwable-to-Observable type fits
 * onErrorResumeNext: it turns any failure into whatever Observable ErrorUtils.errorObservable
 * builds, and the chain continues from that Observable.
 */
package com.melsarix.qsc.account.settings;

import com.melsarix.qsc.http.model.AccountSinaResponse;
import com.melsarix.qsc.util.ErrorUtils;

import rx.functions.Func1;
import rx.Observable;

class SinaErrorMapper implements Func1<Throwable, Observable<? extends AccountSinaResponse>> {
    final ProfilePresenter presenter;

    SinaErrorMapper(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<? extends AccountSinaResponse> call(Throwable throwable) {
        return mapError(throwable);
    }

    public Observable<? extends AccountSinaResponse> mapError(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
