/*
 * Success branch of the detail request chain, used in map. It unwraps a TransactionDetailResponse
 * into its data bean. When the error text is non-empty it throws ServerException carrying that
 * text, so the failure travels down the stream to the error handler instead of reaching the
 * subscriber as data.
 */
package com.melsarix.qsc.account.transaction.detail;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.TransactionDetailResponse;

class ResponseToDetailFunc implements rx.functions.Func1 {

    final TransactionDetailPresenterImpl presenter;

    ResponseToDetailFunc(TransactionDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return extractDetail((TransactionDetailResponse) o);
    }

    public TransactionDetailBean extractDetail(TransactionDetailResponse response) {
        // TextUtils.isEmpty treats null and "" alike, so a response with no error field counts as
        // success and its data is passed on as is.
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }
        return response.data;
    }
}
