/*
 * Turns a recharge order response into a one-item stream holding the order URL, for the flatMap in
 * RechargePresenterImpl. When the response has no data it emits null instead of failing, and
 * RechargeActivity.onOrderReady then shows the error title.
 */
package com.melsarix.qsc.account.balance.recharge;

import com.melsarix.qsc.http.model.RechargeOrderResponse;

import rx.Observable;
import rx.functions.Func1;

class RechargeOrderFunc implements Func1<RechargeOrderResponse, Observable<? extends String>> {
    final RechargePresenterImpl presenter;

    RechargeOrderFunc(RechargePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<? extends String> call(RechargeOrderResponse response) {
        return toOrderUrl(response);
    }

    public Observable<String> toOrderUrl(RechargeOrderResponse response) {
        return Observable.just(response.data != null ? response.data.url : null);
    }
}
