/*
 * Error stage of the add-address stream. It replaces any failure, including a ServerException from
 * AddResultChecker, with the Observable that ErrorUtils builds from it and a fixed add-failure
 * message.
 */
package com.melsarix.qsc.account.address.edit;

import com.melsarix.qsc.http.model.JsonBase;
import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;

class AddErrorMapper implements rx.functions.Func1 {

    final AddressEditModelImpl presenter;

    AddErrorMapper(AddressEditModelImpl editModel) {
        this.presenter = editModel;
    }

    @Override
    public Object call(Object o) {
        return mapError((Throwable) o);
    }

    public Observable<? extends JsonBase> mapError(Throwable e) {
        return ErrorUtils.errorObservable(e, "添加失败");
    }
}
