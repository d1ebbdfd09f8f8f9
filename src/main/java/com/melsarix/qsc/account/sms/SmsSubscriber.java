/*
 * Last stage of the SMS request, on the main thread: any value triggers onSendSuccess, and an
 * error's message, which may be null, goes to onSendFailed.
 */
package com.melsarix.qsc.account.sms;

import com.melsarix.qsc.http.model.JsonBase;

import rx.Subscriber;

/**
 * 成功或失败
 */
class SmsSubscriber extends Subscriber<JsonBase> {

  final SmsPresenterImpl presenter;

  SmsSubscriber(SmsPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {
    presenter.view.onSendFailed(e.getMessage());
  }

  @Override
  public void onNext(JsonBase jsonBase) {
    presenter.view.onSendSuccess();
  }

}
