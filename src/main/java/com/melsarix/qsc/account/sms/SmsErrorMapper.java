/*
 * onErrorResumeNext fallback for the SMS code request; call casts the error to Throwable and
 * returns the Observable that ErrorUtils builds for it.
 */
package com.melsarix.qsc.account.sms;

import com.melsarix.qsc.http.model.JsonBase;
import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

class SmsErrorMapper implements Func1 {

  final SmsPresenterImpl presenter;

  SmsErrorMapper(SmsPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public Object call(Object error) {
    return mapError((Throwable) error);
  }

  public Observable<? extends JsonBase> mapError(Throwable throwable) {
    return ErrorUtils.errorObservable(throwable);
  }
}
