package com.melsarix.qsc.account.address.edit;

import android.text.TextUtils;

import com.melsarix.qsc.http.model.JsonBase;

import retrofit2.adapter.rxjava.HttpException;

import rx.f_2;

class UpdateErrorMapper implements rx.c.d_2 {

    final AddressEditModelImpl presenter;

    UpdateErrorMapper(AddressEditModelImpl editModel) {
        this.presenter = editModel;
    }

    @Override
    public Object call(Object o) {
        return mapError((Throwable) o);
    }

    /**
     * Keeps the parsed message of an HTTP error when it is non-empty. Every other failure,
     * including non-HTTP errors, gets the fixed fallback text below.
     */
    public f_2<? extends JsonBase> mapError(Throwable e) {
        if (e instanceof HttpException) {
            String errorMsg = presenter.parseHttpError((HttpException) e);
            if (!TextUtils.isEmpty(errorMsg)) {
                return f_2.a(new Throwable(errorMsg));
            }
        }
        return f_2.a(new Throwable("编辑失败"));
    }
}
