/*
 * flatMap step of the token chain: a non-empty error text is thrown as ServerException, which
 * ErrorFallbackFunc then handles; otherwise the user is saved and its token emitted.
 */
package com.melsarix.qsc.im;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.ImUserResponse;
import com.melsarix.qsc.realm.ImUserRealm;

import rx.Observable;

class UserTokenFunc implements rx.functions.Func1 {
    final ImPresenter presenter;

    UserTokenFunc(ImPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return extractToken((ImUserResponse) o);
    }

    public Observable<String> extractToken(ImUserResponse response) {
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }
        ImUserRealm user = response.data;
        // The Realm write runs synchronously on the io thread, so it has finished before the token
        // reaches connectRong.
        presenter.saveImUserToAccount(user);
        return Observable.just(user.getToken());
    }
}
