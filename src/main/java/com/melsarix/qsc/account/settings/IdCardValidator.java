/*
 * Map step for ID card responses. A non-empty error field becomes a ServerException that ends the
 * stream with onError; otherwise the response passes on unchanged to IdCardSubscriber.
 */
package com.melsarix.qsc.account.settings;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.IDCardResponse;

/**
 * <p/>
 * function: id card validator
 */
class IdCardValidator implements rx.functions.Func1 {

    final IdCardUploader uploader;

    IdCardValidator(IdCardUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public Object call(Object o) {
        return validate((IDCardResponse) o);
    }

    public IDCardResponse validate(IDCardResponse response) {
        String error = response.error;
        if (!TextUtils.isEmpty(error)) {
            throw new ServerException(error);
        }
        return response;
    }
}
