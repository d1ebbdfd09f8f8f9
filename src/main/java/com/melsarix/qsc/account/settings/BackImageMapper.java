/*
 * Second step of the back-side chain. A non-empty error field becomes a ServerException carrying
 * that text, which reaches the subscriber's onError. Otherwise the back image comes from
 * response.data.back through getImage().
 */
package com.melsarix.qsc.account.settings;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.IDCardResponse;

import rx.functions.Func1;

class BackImageMapper implements Func1<IDCardResponse, String> {
    final IdCardUploader presenter;

    BackImageMapper(IdCardUploader presenter) {
        this.presenter = presenter;
    }

    @Override
    public String call(IDCardResponse response) {
        return extractBackImage(response);
    }

    public String extractBackImage(IDCardResponse response) {
        if (!TextUtils.isEmpty(response.error)) throw new ServerException(response.error);
        return response.data.back.getImage();
    }
}
