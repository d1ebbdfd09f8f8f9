/*
 * Maps a set-or-change password reply to true, or throws a ServerException with the reply's error
 * text so that ConfirmSubscriber's onError reports the failure.
 */
package com.melsarix.qsc.account.password;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.PasswordResponse;

import rx.functions.Func1;

class ConfirmResultMapper implements Func1<PasswordResponse, Boolean> {
    final PasswordPresenterImpl presenter;

    ConfirmResultMapper(PasswordPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(PasswordResponse passwordResponse) {
        return mapResult(passwordResponse);
    }

    public Boolean mapResult(PasswordResponse response) {
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }
        // This runs inside map, upstream of observeOn, so the Realm write happens on the io thread
        // and only for replies without error text.
        presenter.savePasswordLock();
        return true;
    }
}
