/*
 * onErrorResumeNext fallback for the bonus detail request: the raw call casts the error to
 * Throwable and returns the Observable that ErrorUtils builds from it, used in place of the
 * BonusBean stream.
 */
package com.melsarix.qsc.account.bonus.detail;

import com.melsarix.qsc.account.bonus.BonusBean;
import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

class BonusErrorMapper implements Func1 {

  final BonusPresenterImpl presenter;

  BonusErrorMapper(BonusPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public Object call(Object error) {
    return mapError((Throwable) error);
  }

  public Observable<? extends BonusBean> mapError(Throwable throwable) {
    return ErrorUtils.errorObservable(throwable);
  }
}
