/*
 * First step of the back-side ID card chain: turns the raw reply string into an IDCardResponse
 * with Gson. A null or empty string throws ServerException, and malformed JSON makes Gson throw.
 * Inside the Rx map step, either exception ends the chain in BackImageSubscriber.onError.
 */
package com.melsarix.qsc.account.settings;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.IDCardResponse;

import rx.functions.Func1;

class BackIdCardParser implements Func1<String, IDCardResponse> {
    final IdCardUploader presenter;

    BackIdCardParser(IdCardUploader presenter) {
        this.presenter = presenter;
    }

    @Override
    public IDCardResponse call(String result) {
        return parseIdCard(result);
    }

    public IDCardResponse parseIdCard(String result) {
        if (TextUtils.isEmpty(result)) throw new ServerException("");
        Gson gson = new Gson();
        return gson.fromJson(result, IDCardResponse.class);
    }
}
