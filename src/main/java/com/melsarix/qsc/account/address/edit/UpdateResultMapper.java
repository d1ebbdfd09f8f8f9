/*
 * Map stage of the update stream that turns a server reply into true, or throws when its error
 * field is non-empty.
 */
package com.melsarix.qsc.account.address.edit;

import android.text.TextUtils;

import com.melsarix.qsc.http.model.JsonBase;

class UpdateResultMapper implements rx.functions.Func1 {

    final AddressEditModelImpl presenter;

    UpdateResultMapper(AddressEditModelImpl editModel) {
        this.presenter = editModel;
    }

    @Override
    public Object call(Object o) {
        return toBoolean((JsonBase) o);
    }

    public Boolean toBoolean(JsonBase jsonBase) {
        if (!TextUtils.isEmpty(jsonBase.error)) {
            // This exception is raised after UpdateErrorMapper in the chain, so its message
            // reaches UpdateSubscriber unchanged.
            throw new IllegalStateException(jsonBase.error);
        }
        return true;
    }
}
