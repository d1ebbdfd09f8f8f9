/*
 * Fetches the bonus total and the paged bonus list over HTTP with RxJava, caching each list page
 * in Realm on the account. Each request is mapped and given an error fallback, subscribed on the
 * io scheduler and observed on the main thread; its subscriber then reports to the presenter. All
 * subscriptions share one list, so finish cancels them together.
 */
package com.melsarix.qsc.account.bonus;

import android.content.Context;

import com.melsarix.qsc.http.BonusApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.http.model.BonusCountResponse;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.BonusRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;

public class BonusModelImpl extends BaseHttpHandler implements BonusModel {

    /**
     * Package-private, like page, so the subscriber classes in this package can call back and
     * advance paging.
     */
    BonusDataCallback presenter;

    /**
     * Next page to request; starts at 1.
     */
    int page;

    private SubscriptionList subscriptions;

    public BonusModelImpl(Context context, BonusDataCallback presenter) {
        super(context);
        this.presenter = presenter;
        this.page = 1;
        subscriptions = new SubscriptionList();
    }

    /**
     * Replaces the account's cached bonus list with managed copies of this page, so the cache
     * holds only the latest page. With no stored account nothing is written, and the Realm from
     * getRealm is closed in every case.
     */
    final void saveBonuses(List<BonusRealm> response) {
        Realm realm = getRealm();
        try {
            AccountRealm account = RealmConstants.Account.getAccount(realm);
            if (account == null) {
                return;
            }

            realm.beginTransaction();
            RealmList<BonusRealm> bonuses = new RealmList<>();

            for (BonusRealm bonus : response) {
                bonuses.add(realm.copyToRealm(bonus));
            }
            account.setBonus(bonuses);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    @Override
    public void loadBonusCount() {
        BonusApi service = ServiceFactory.createService(BonusApi.class, null, true);
        Observable<BonusCountResponse> observable = service.getBonusStatistics();
        Subscription s = observable.map(new BonusCountMapper(this))
            .onErrorResumeNext(new BonusCountErrorHandler(this))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BonusCountSubscriber(this));
        subscriptions.add(s);
    }

    @Override
    public void loadBonusList() {
        BonusApi service = ServiceFactory.createService(BonusApi.class, null, true);
        // page is read when the request is built, so a second call made before the first succeeds
        // asks for the same page.
        Subscription s = service.getBonusList(page)
                .map(new BonusListMapper(this))
                .onErrorResumeNext(new BonusListErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BonusListSubscriber(this));
        subscriptions.add(s);
    }

    @Override
    public List<BonusBean> convertBonuses(List<BonusRealm> bonusRealms) {
        List<BonusBean> bonuses = new ArrayList<>();
        for (BonusRealm realm : bonusRealms) {
            bonuses.add(new BonusBean(realm));
        }
        return bonuses;
    }

    @Override
    public void finish() {
        // Once a SubscriptionList is unsubscribed, later additions are unsubscribed at once, so
        // loads started after finish deliver nothing.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }
}
