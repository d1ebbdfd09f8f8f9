/*
 * Checks each bank card response inside the load stream and, when it carries no error, saves the
 * cards before passing the response on.
 */
package com.melsarix.qsc.account.bankcard;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.BankcardResponse;

class ResponseCheckFunc implements rx.functions.Func1<BankcardResponse, BankcardResponse> {

    final BankcardPresenterImpl presenter;

    ResponseCheckFunc(BankcardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public BankcardResponse call(BankcardResponse bankcardResponse) {
        return checkResponse(bankcardResponse);
    }

    public BankcardResponse checkResponse(BankcardResponse response) {
        // A non-empty error field becomes a ServerException, which ends this map step. The stream
        // then takes its error path and nothing is saved.
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }
        presenter.saveBankcard(response.data.list);
        return response;
    }
}
