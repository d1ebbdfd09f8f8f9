/*
 * Checks an AccountSinaResponse in an Rx map step. A non-empty error field becomes a
 * ServerException, which ends the stream with onError. Otherwise the same response passes on
 * unchanged.
 */
package com.melsarix.qsc.account.settings;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.AccountSinaResponse;

/**
 * <p/>
 * function: account sina validator
 */
class AccountSinaValidator implements rx.functions.Func1 {

    final ProfilePresenter presenter;

    AccountSinaValidator(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return validate((AccountSinaResponse) o);
    }

    public AccountSinaResponse validate(AccountSinaResponse response) {
        String error = response.error;
        // A null or empty error counts as success.
        if (!TextUtils.isEmpty(error)) {
            throw new ServerException(error);
        }
        return response;
    }
}
