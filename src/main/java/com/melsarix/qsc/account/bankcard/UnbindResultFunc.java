/*
 * Checks an unbind response: a non-empty error field becomes a ServerException, otherwise true is
 * emitted.
 */
package com.melsarix.qsc.account.bankcard;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.JsonBase;

class UnbindResultFunc implements rx.functions.Func1<JsonBase,Boolean> {

    final BankcardUnbindPresenterImpl unbindPresenter;

    UnbindResultFunc(BankcardUnbindPresenterImpl unbindPresenter) {
        this.unbindPresenter = unbindPresenter;
    }

    @Override
    public Boolean call(JsonBase jsonBase) {
        if (!TextUtils.isEmpty(jsonBase.error)) {
            throw new ServerException(jsonBase.error);
        }
        return true;
    }
}
