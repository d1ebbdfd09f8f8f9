/*
 * Error stage of the update stream: it turns each failure into a plain Throwable whose message is
 * shown to the user.
 */
package com.melsarix.qsc.account.address.edit;

import android.text.TextUtils;

import com.melsarix.qsc.http.model.JsonBase;
import com.melsarix.qsc.util.ErrorUtils;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

class UpdateErrorMapper implements rx.functions.Func1 {

    final AddressEditModelImpl presenter;

    UpdateErrorMapper(AddressEditModelImpl editModel) {
        this.presenter = editModel;
    }

    @Override
    public Object call(Object o) {
        return mapError((Throwable) o);
    }

    public Observable<? extends JsonBase> mapError(Throwable e) {
        // For an HTTP error, the text that ErrorUtils parses from it is used if it is non-empty.
        // Any other failure, or an empty parse, gets the fixed edit-failure message.
        if (e instanceof HttpException) {
            String errorMsg = ErrorUtils.parseHttpError((HttpException) e);
            if (!TextUtils.isEmpty(errorMsg)) {
                return Observable.error(new Throwable(errorMsg));
            }
        }
        return Observable.error(new Throwable("编辑失败"));
    }
}
