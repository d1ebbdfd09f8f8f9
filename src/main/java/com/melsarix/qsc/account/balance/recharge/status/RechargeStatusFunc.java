/*
 * Converts a recharge state response into a one-item stream holding its processed flag, for the
 * flatMap in RechargeStatusPresenterImpl.
 */
package com.melsarix.qsc.account.balance.recharge.status;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.RechargeStateResponse;

import rx.Observable;
import rx.functions.Func1;

class RechargeStatusFunc implements Func1<RechargeStateResponse, Observable<? extends Boolean>> {
    final RechargeStatusPresenterImpl presenter;

    RechargeStatusFunc(RechargeStatusPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<? extends Boolean> call(RechargeStateResponse response) {
        return checkProcessed(response);
    }

    public Observable<Boolean> checkProcessed(RechargeStateResponse response) {
        // A non-empty error string is thrown as a ServerException; inside flatMap, RxJava turns
        // that into an error on the stream instead of emitting a flag.
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }
        return Observable.just(response.data.processed);
    }
}
