/*
 * Fetches the wallet over HTTP, stores the returned balance in the local account record and
 * reports it to the BalanceView it was given. In the chain that load builds, BalanceResponseMapper
 * checks the response and saves it, and BalanceErrorMapper supplies the error fallback.
 * BalanceSubscriber then delivers the outcome on the main thread, and finish cancels the request.
 */
package com.melsarix.qsc.account.balance;

import android.content.Context;

import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.WalletApi;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;

import io.realm.Realm;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BalancePresenterImpl extends BaseHttpHandler implements BalancePresenter {

  BalanceView view;
  private double balance;
  private Subscription subscription;

  public BalancePresenterImpl(Context context, BalanceView view) {
    super(context);
    this.view = view;
  }

  public double getBalance() {
    return balance;
  }

  protected void setBalance(double balance) {
    this.balance = balance;
  }

  /**
   * Called from BalanceResponseMapper before the main-thread switch; writes nothing when no
   * account row exists, and closes the Realm on both paths.
   */
  void saveBalance(double balance) {
    // save balance to database
    Realm realm = getRealm();
    AccountRealm account = RealmConstants.Account.getAccount(realm);
    if (null == account) {
      realm.close();
      return;
    }
    try {
      realm.beginTransaction();
      account.setBalance(balance);
      realm.commitTransaction();
    } finally {
      realm.close();
    }
  }

  @Override
  public void load() {

    subscription = ServiceFactory
        .createService(WalletApi.class, null, true).getWallet()
        .flatMap(new BalanceResponseMapper(this))
        .onErrorResumeNext(new BalanceErrorMapper(this))
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BalanceSubscriber(this));
  }

  @Override
  public void finish() {

    // The subscription is null until load has run, so calling finish before load does nothing.
    if (null != subscription) {
      if (!subscription.isUnsubscribed()) {
        subscription.unsubscribe();
      }
    }
  }
}
