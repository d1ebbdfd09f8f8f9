package com.melsarix.qsc.account.address.edit;

import com.melsarix.qsc.http.model.JsonBase;
import com.melsarix.qsc.util.ErrorUtils;

import rx.f_2;

class DeleteErrorMapper implements rx.c.d_2 {

    final AddressEditModelImpl presenter;

    DeleteErrorMapper(AddressEditModelImpl editModel) {
        this.presenter = editModel;
    }

    @Override
    public Object call(Object o) {
        return mapError((Throwable) o);
    }

    public f_2<? extends JsonBase> mapError(Throwable e) {
        // No fallback text is passed here, unlike AddErrorMapper.
        return ErrorUtils.errorObservable(e);
    }
}
