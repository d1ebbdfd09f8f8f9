/*
 * Map stage of the delete stream: a reply passes through unchanged unless its error field is
 * non-empty.
 */
package com.melsarix.qsc.account.address.edit;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.JsonBase;

class DeleteResultChecker implements rx.functions.Func1 {

    final AddressEditModelImpl presenter;

    DeleteResultChecker(AddressEditModelImpl editModel) {
        this.presenter = editModel;
    }

    @Override
    public Object call(Object o) {
        return checkResult((JsonBase) o);
    }

    public JsonBase checkResult(JsonBase jsonBase) {
        // A non-empty error becomes a ServerException, which DeleteErrorMapper then receives.
        if (!TextUtils.isEmpty(jsonBase.error)) {
            throw new ServerException(jsonBase.error);
        }
        return jsonBase;
    }
}
