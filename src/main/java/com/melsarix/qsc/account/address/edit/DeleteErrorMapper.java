/*
 * Error stage of the delete stream. It replaces any failure, including a ServerException from
 * DeleteResultChecker, with the Observable ErrorUtils builds from it; unlike the add path, no
 * fixed message is passed.
 */
package com.melsarix.qsc.account.address.edit;

import com.melsarix.qsc.http.model.JsonBase;
import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;

class DeleteErrorMapper implements rx.functions.Func1 {

    final AddressEditModelImpl presenter;

    DeleteErrorMapper(AddressEditModelImpl editModel) {
        this.presenter = editModel;
    }

    @Override
    public Object call(Object o) {
        return mapError((Throwable) o);
    }

    public Observable<? extends JsonBase> mapError(Throwable e) {
        return ErrorUtils.errorObservable(e);
    }
}
