/*
 * Checks the verify response. A non-empty error field becomes a ServerException, which the
 * pipeline passes to VerifyErrorFunc. Otherwise it emits true, which only marks success.
 */
package com.melsarix.qsc.pay.code;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.JsonBase;

import rx.Observable;
import rx.functions.Func1;

class VerifyFunc implements Func1<JsonBase, Observable<Boolean>> {
    final BaseCodePresenter presenter;

    VerifyFunc(BaseCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<Boolean> call(JsonBase jsonBase) {
        if (!TextUtils.isEmpty(jsonBase.error)) {
            throw new ServerException(jsonBase.error);
        }
        return Observable.just(true);
    }

}
