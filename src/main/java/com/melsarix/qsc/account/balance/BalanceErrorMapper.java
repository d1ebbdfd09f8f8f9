/*
 * Raw Func1 used as the onErrorResumeNext fallback of the wallet request; call casts the error to
 * Throwable and hands it to ErrorUtils, which builds the replacement Observable.
 */
package com.melsarix.qsc.account.balance;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

class BalanceErrorMapper implements Func1 {

  final BalancePresenterImpl presenter;

  BalanceErrorMapper(BalancePresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public Object call(Object error) {
    return mapError((Throwable) error);
  }

  public Observable<Double> mapError(Throwable throwable) {
    return ErrorUtils.errorObservable(throwable);
  }
}
