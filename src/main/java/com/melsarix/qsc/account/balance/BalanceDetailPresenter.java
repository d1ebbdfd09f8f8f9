/*
 * Connects the balance screen to the network presenter. load shows a spinner and starts a request
 * on the BalancePresenterImpl that this class builds with itself as callback. That presenter later
 * calls showBalance or showError, and each of them hides the spinner first.
 */
package com.melsarix.qsc.account.balance;

import android.content.Context;

import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.util.AppLogger;

/**
 * Presenter for balance.
 */
public class BalanceDetailPresenter extends BaseSessionHandler implements BalanceView, BalanceActivityView {

  private BalanceInfoView view;
  private BalancePresenter presenter;

  public BalanceDetailPresenter(Context context, BalanceInfoView view) {
    super(context);
    this.view = view;
    this.presenter = new BalancePresenterImpl(context, this);
  }

  /**
   * load reaches the presenter through this getter, so an override changes which presenter is
   * asked; unregisterEvents uses the field directly.
   */
  protected BalancePresenter getPresenter() {
    return presenter;
  }

  @Override
  public void load() {
    view.showLoading();
    getPresenter().load();
  }

  @Override
  public void showBalance(double balance) {
    view.hideLoading();
    view.showBalance(balance);
  }

  @Override
  public void showError(String message) {
    view.hideLoading();
    view.showTitle(message);
    AppLogger.logDebug("load balance failed:" + message);
  }


  @Override
  public void unregisterEvents() {
    presenter.finish();
  }
}
