/*
 * Fetches the user's bank cards over HTTP with RxJava and hands the result to a
 * BankcardLoadCallback on the Android main thread. ResponseCheckFunc turns a server error field
 * into an exception and, on success, stores the first card through saveBankcard before the result
 * reaches the main thread. ErrorFallbackFunc replaces failures with an error observable, and
 * LoadSubscriber passes the outcome on. finish unsubscribes every load still running.
 */
package com.melsarix.qsc.account.bankcard;

import android.content.Context;

import com.melsarix.qsc.http.BankcardApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.http.model.BankcardResponse;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.BankcardRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;

import java.util.List;

import io.realm.Realm;
import rx.schedulers.Schedulers;

public class BankcardPresenterImpl extends BaseHttpHandler implements BankcardPresenter {

    /**
     * Holds each load's subscription so that finish can cancel them all. Once it is unsubscribed,
     * anything added later is unsubscribed at once, so loads started after finish never deliver.
     */
    private rx.subscriptions.CompositeSubscription subscription = new rx.subscriptions.CompositeSubscription();
    /**
     * Package-visible so that LoadSubscriber can reach it.
     */
    BankcardLoadCallback callback;

    public BankcardPresenterImpl(Context context, BankcardLoadCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void loadCards() {
        BankcardApi service = ServiceFactory.createService(BankcardApi.class, null, true);
        subscription.add(service.getBankcards()
                .map(new ResponseCheckFunc(this))
                .onErrorResumeNext(new ErrorFallbackFunc(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadSubscriber(this)));
    }

    /**
     * Called from ResponseCheckFunc for each response without an error. An empty list clears the
     * account's stored card; otherwise only the first card replaces it. Each path closes the Realm
     * it obtained, including when no account exists.
     */
    void saveBankcard(List<BankcardResponse.CardEntity> cards) {
        Realm realm = getRealm();
        AccountRealm account = RealmConstants.Account.getAccount(realm);
        if (account != null) {

            if (cards.isEmpty()) {
                try {
                    realm.beginTransaction();
                    account.setBankcard(null);
                    realm.commitTransaction();
                } finally {
                    realm.close();
                }
            } else {
                //只保存第一张卡
                BankcardResponse.CardEntity card = cards.get(0);
                // cardId (as cardNo), logo, code, bank name and holder are persisted; the bank
                // name picks the logo on the card detail screen. The number is not kept locally.
                BankcardRealm bankcardRealm = new BankcardRealm();
                bankcardRealm.setCardNo(card.cardId);
                bankcardRealm.setLogo(card.logo);
                bankcardRealm.setBank(card.code);
                bankcardRealm.setName(card.name);
                bankcardRealm.setRealName(card.holder);

                try {
                    realm.beginTransaction();
                    // copyToRealm returns the managed copy, and that copy is the one linked to the
                    // account; bankcardRealm itself stays unmanaged.
                    BankcardRealm realmObject = realm.copyToRealm(bankcardRealm);
                    account.setBankcard(realmObject);
                    realm.commitTransaction();
                } finally {
                    realm.close();
                }
            }
        } else {
            realm.close();
        }
    }

    @Override
    public void finish() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
