/*
 * Map stage of the add-address stream: a server reply passes through unchanged unless its error
 * field is non-empty.
 */
package com.melsarix.qsc.account.address.edit;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.JsonBase;

class AddResultChecker implements rx.functions.Func1 {

    final AddressEditModelImpl presenter;

    AddResultChecker(AddressEditModelImpl editModel) {
        this.presenter = editModel;
    }

    @Override
    public Object call(Object o) {
        return checkResult((JsonBase) o);
    }

    public JsonBase checkResult(JsonBase jsonBase) {
        // A non-empty error turns an HTTP reply that otherwise succeeded into a ServerException,
        // which AddErrorMapper then receives further down the chain.
        if (!TextUtils.isEmpty(jsonBase.error)) {
            throw new ServerException(jsonBase.error);
        }
        return jsonBase;
    }
}
