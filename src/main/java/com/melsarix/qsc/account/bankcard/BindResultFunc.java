/*
 * Checks a bind response inside the bind chain: a non-empty error field becomes a ServerException,
 * otherwise the card is saved and true is emitted.
 */
package com.melsarix.qsc.account.bankcard;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.BankcardSetResponse;

class BindResultFunc implements rx.functions.Func1<BankcardSetResponse,Boolean> {

    final BankcardBindPresenterImpl bindPresenter;

    BindResultFunc(BankcardBindPresenterImpl bindPresenter) {
        this.bindPresenter = bindPresenter;
    }

    @Override
    public Boolean call(BankcardSetResponse bankcardResponse) {
        if (!TextUtils.isEmpty(bankcardResponse.error)) {
            throw new ServerException(bankcardResponse.error);
        }
        // Saving happens before BindSubscriber reports success, so the account already references
        // the new card when the view learns of it.
        bindPresenter.saveBankcard(bankcardResponse.data);
        return true;
    }
}
