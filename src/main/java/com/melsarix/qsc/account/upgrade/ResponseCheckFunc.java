/*
 * Checks each version-check response before it reaches the subscriber. A response with a non-empty
 * error string becomes a stream error, and any other response passes through unchanged.
 */
package com.melsarix.qsc.account.upgrade;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.AppInfoResponse;

import rx.Observable;
import rx.functions.Func1;

class ResponseCheckFunc implements Func1<AppInfoResponse, Observable<AppInfoResponse>> {

    final UpgradePresenterImpl presenter;

    ResponseCheckFunc(UpgradePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<AppInfoResponse> call(AppInfoResponse response) {
        return checkResponse(response);
    }

    public Observable<AppInfoResponse> checkResponse(AppInfoResponse response) {
        // TextUtils.isEmpty treats both null and "" as no error, so either of those lets the
        // response through.
        if (!TextUtils.isEmpty(response.error)) {
            // RxJava's flatMap catches this throw and sends it downstream as onError, which is
            // where ErrorFallbackFunc picks it up.
            throw new ServerException(response.error);
        }
        return Observable.just(response);
    }
}
