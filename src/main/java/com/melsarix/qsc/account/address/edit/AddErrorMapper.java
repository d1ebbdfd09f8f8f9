package com.melsarix.qsc.account.address.edit;

import com.melsarix.qsc.http.model.JsonBase;
import com.melsarix.qsc.util.ErrorUtils;

import rx.f_2;

class AddErrorMapper implements rx.c.d_2 {

    final AddressEditModelImpl presenter;

    AddErrorMapper(AddressEditModelImpl editModel) {
        this.presenter = editModel;
    }

    @Override
    public Object call(Object o) {
        return mapError((Throwable) o);
    }

    /**
     * Passes a fallback text to ErrorUtils along with the error, unlike the delete path.
     */
    public f_2<? extends JsonBase> mapError(Throwable e) {
        return ErrorUtils.errorObservable(e, "添加失败");
    }
}
