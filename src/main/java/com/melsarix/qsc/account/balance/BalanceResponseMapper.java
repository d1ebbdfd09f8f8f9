/*
 * Turns a wallet response into the balance value for the flatMap step of
 * BalancePresenterImpl.load, saving it to the database on the way.
 */
package com.melsarix.qsc.account.balance;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.BalanceResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * 错误过滤
 */
class BalanceResponseMapper implements Func1<BalanceResponse, Observable<Double>> {

  final BalancePresenterImpl presenter;

  BalanceResponseMapper(BalancePresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public Observable<Double> call(BalanceResponse response) {
    return toBalance(response);
  }

  public Observable<Double> toBalance(BalanceResponse response) {
    // TextUtils.isEmpty treats null and "" alike, so only a non-empty error text fails; RxJava
    // catches the thrown ServerException and passes it to onErrorResumeNext, and the save is
    // skipped.
    if (!TextUtils.isEmpty(response.error)) {
      throw new ServerException(response.error);
    }

    // save balance to database
    double balance = response.data.balance;
    presenter.saveBalance(balance);

    return Observable.just(balance);
  }

}
