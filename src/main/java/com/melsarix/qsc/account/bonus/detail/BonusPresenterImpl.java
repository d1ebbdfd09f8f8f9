/*
 * Requests one bonus's detail by id and reports it to a BonusView. load chains
 * BonusResponseMapper, BonusErrorMapper and BonusSubscriber; the work is subscribed on the io
 * scheduler and the results are observed on the main thread.
 */
package com.melsarix.qsc.account.bonus.detail;

import android.content.Context;

import com.melsarix.qsc.http.BonusApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BonusPresenterImpl extends BaseHttpHandler implements BonusPresenter {

  BonusView view;
  private Subscription subscription;
  /**
   * Stays 0, Java's int default, until setId is called, and is read again on each load.
   */
  private int bonusId;

  public BonusPresenterImpl(Context context, BonusView view) {
    super(context);
    this.view = view;
  }

  @Override
  public void setId(int id) {
    this.bonusId = id;
  }

  @Override
  public void load() {

    subscription = ServiceFactory
        .createService(BonusApi.class, null, true)
        .getBonusDetail(bonusId)
        .map(new BonusResponseMapper(this))
        .onErrorResumeNext(new BonusErrorMapper(this))
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BonusSubscriber(this));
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
