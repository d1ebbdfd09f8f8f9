/*
 * Unwraps a bonus count response. A non-empty error field becomes a ServerException, which RxJava
 * routes to the error handler downstream; otherwise the data payload passes on unchanged.
 */
package com.melsarix.qsc.account.bonus;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.BonusCountResponse;

import rx.functions.Func1;

class BonusCountMapper implements Func1<BonusCountResponse, BonusCountBean> {

    final BonusModelImpl model;

    BonusCountMapper(BonusModelImpl model) {
        this.model = model;
    }

    @Override
    public BonusCountBean call(BonusCountResponse response) {
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }

        return response.data;
    }
}
