/*
 * Last stage of the bonus request, on the main thread: a loaded BonusBean goes to showBonus, an
 * error's message goes to showBonusError, and completion does nothing.
 */
package com.melsarix.qsc.account.bonus.detail;

import com.melsarix.qsc.account.bonus.BonusBean;

import rx.Subscriber;

/**
 * 成功或失败
 */
class BonusSubscriber extends Subscriber<BonusBean> {

  final BonusPresenterImpl presenter;

  BonusSubscriber(BonusPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {
    presenter.view.showBonusError(e.getMessage());
  }

  @Override
  public void onNext(BonusBean bonusBean) {
    presenter.view.showBonus(bonusBean);
  }
}
