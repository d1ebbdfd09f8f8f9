/*
 * Maps a verification reply to true, or throws a ServerException with the reply's error text so
 * that the subscriber's onError reports a failed check; unlike the setup mapper, it changes no
 * local state.
 */
package com.melsarix.qsc.account.password;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.JsonBase;

import rx.functions.Func1;

class SubmitResultMapper implements Func1<JsonBase, Boolean> {
    final PasswordPresenterImpl presenter;

    SubmitResultMapper(PasswordPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(JsonBase jsonBase) {
        return mapResult(jsonBase);
    }

    public Boolean mapResult(JsonBase response) {
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }
        return true;
    }
}
