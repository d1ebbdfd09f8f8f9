/*
 * Checks the send response. A non-empty error field becomes a ServerException, which RxJava turns
 * into an error that SendCodeErrorFunc handles. Otherwise it emits the ticket from data for
 * SendCodeObserver to store.
 */
package com.melsarix.qsc.pay.code;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.PaySendCodeResponse;

import rx.Observable;
import rx.functions.Func1;

class SendCodeFunc implements Func1<PaySendCodeResponse, Observable<String>> {
    final BaseCodePresenter presenter;

    SendCodeFunc(BaseCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<String> call(PaySendCodeResponse paySendCodeResponse) {
        if (!TextUtils.isEmpty(paySendCodeResponse.error)) {
            throw new ServerException(paySendCodeResponse.error);
        }
        return Observable.just(paySendCodeResponse.data.ticket);
    }

}
