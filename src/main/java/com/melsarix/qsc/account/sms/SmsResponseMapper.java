/*
 * flatMap step of the SMS request: it passes the response on unchanged when its error text is null
 * or empty, and otherwise throws ServerException, which RxJava routes to the error fallback.
 */
package com.melsarix.qsc.account.sms;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.JsonBase;

import rx.Observable;
import rx.functions.Func1;

/**
 * 错误过滤
 */
class SmsResponseMapper implements Func1 {

  final SmsPresenterImpl presenter;

  SmsResponseMapper(SmsPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public Object call(Object response) {
    return checkResponse((JsonBase) response);
  }

  public Observable<JsonBase> checkResponse(JsonBase response) {
    if (!TextUtils.isEmpty(response.error)) {
      throw new ServerException(response.error);
    }
    return Observable.just(response);
  }
}
