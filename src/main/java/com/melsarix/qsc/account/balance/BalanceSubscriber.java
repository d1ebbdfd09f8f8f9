/*
 * Final subscriber of the balance request, running on the main thread: a value is cached on the
 * presenter and then shown, and an error's message goes to showError.
 */
package com.melsarix.qsc.account.balance;

import rx.Subscriber;

/**
 * 成功或失败
 */
class BalanceSubscriber extends Subscriber<Double> {

  final BalancePresenterImpl presenter;

  BalanceSubscriber(BalancePresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {
    presenter.view.showError(e.getMessage());
  }

  @Override
  public void onNext(Double balance) {
    presenter.setBalance(balance);
    presenter.view.showBalance(balance);
  }

}
