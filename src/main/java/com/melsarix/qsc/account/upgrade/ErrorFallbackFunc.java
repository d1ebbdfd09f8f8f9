/*
 * Error handler for the version-check stream. On any failure it swaps the failing stream for the
 * observable that ErrorUtils builds from the throwable.
 */
package com.melsarix.qsc.account.upgrade;

import com.melsarix.qsc.http.model.AppInfoResponse;
import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

class ErrorFallbackFunc implements Func1<Throwable, Observable<AppInfoResponse>> {

    final UpgradePresenterImpl presenter;

    ErrorFallbackFunc(UpgradePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<AppInfoResponse> call(Throwable throwable) {
        return resumeOnError(throwable);
    }

    public Observable<AppInfoResponse> resumeOnError(Throwable throwable) {
        // Every error goes through ErrorUtils without being filtered, including the
        // ServerException that ResponseCheckFunc raises.
        return ErrorUtils.errorObservable(throwable);
    }
}
