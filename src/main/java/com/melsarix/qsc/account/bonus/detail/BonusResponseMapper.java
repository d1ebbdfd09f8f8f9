/*
 * The map step of the bonus request, which unwraps the BonusBean from the response.
 */
package com.melsarix.qsc.account.bonus.detail;

import android.text.TextUtils;

import com.melsarix.qsc.account.bonus.BonusBean;
import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.BonusDetailResponse;

import rx.functions.Func1;

/**
 * 错误过滤
 */
class BonusResponseMapper implements Func1 {

  final BonusPresenterImpl presenter;

  BonusResponseMapper(BonusPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public Object call(Object response) {
    return toBonus((BonusDetailResponse) response);
  }

  public BonusBean toBonus(BonusDetailResponse response) {
    // A non-empty error text is thrown as ServerException, and RxJava's map turns it into an
    // onError for the fallback; a null or empty text counts as success.
    if (!TextUtils.isEmpty(response.error)) {
      throw new ServerException(response.error);
    }
    return response.data;
  }

}
