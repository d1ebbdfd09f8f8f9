/*
 * Turns a balance response into a one-value stream. A non-empty error field is thrown as a
 * ServerException; otherwise the balance is saved on the shared interactive and then emitted.
 */
package com.melsarix.qsc.project.support;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.BalanceResponse;

import rx.Observable;
import rx.functions.Func1;

class BalanceFunc implements Func1<BalanceResponse, Observable<Double>> {
    final ProjectSupportInteractiveImpl interactive;

    BalanceFunc(ProjectSupportInteractiveImpl interactive) {
        this.interactive = interactive;
    }

    @Override
    public Observable<Double> call(BalanceResponse balanceResponse) {
        // An exception thrown inside an RxJava function reaches the subscriber's onError, so no
        // amount is emitted for a failed response.
        if (!TextUtils.isEmpty(balanceResponse.error)) {
            throw new ServerException(balanceResponse.error);
        }
        double amount = balanceResponse.data.balance;
        interactive.saveBalance(amount);
        return Observable.just(amount);
    }
}
