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

/**
 * Fetches the card list, stores the first card on the local account and passes the response to the
 * callback.
 */
public class BankcardPresenterImpl extends BaseHttpHandler implements BankcardPresenter {

    private rx.d.d.p subscription = new rx.d.d.p();
    BankcardLoadCallback callback;

    public BankcardPresenterImpl(Context context, BankcardLoadCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void loadCards() {
        BankcardApi service = ServiceFactory.createService(BankcardApi.class, null, true);
        // ResponseCheckFunc runs inside this chain, so the card is written to Realm before
        // LoadSubscriber passes the response to the callback.
        subscription.a(service.getBankcards()
                .b(new ResponseCheckFunc(this))
                .c(new ErrorFallbackFunc(this))
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(rx.a.b.a_2.a())
                .b(new LoadSubscriber(this)));
    }

    /**
     * Keeps the local account's bankcard in step with the server. An empty list clears it;
     * otherwise only the first card is stored. Nothing is written when no account is stored.
     */
    void saveBankcard(List<BankcardResponse.CardEntity> cards) {
        Realm realm = getRealm();
        AccountRealm account = RealmConstants.Account.getAccount(realm);
        if (account != null) {

            if (cards.isEmpty()) {
                // Closing in finally releases the Realm even if the write throws.
                try {
                    realm.c();
                    account.setBankcard(null);
                    realm.d();
                } finally {
                    realm.close();
                }
            } else {
                //只保存第一张卡
                BankcardResponse.CardEntity card = cards.get(0);
                // Only cardId, logo and code are persisted. The name, number and holder are not
                // kept locally.
                BankcardRealm bankcardRealm = new BankcardRealm();
                bankcardRealm.setCardNo(card.cardId);
                bankcardRealm.setLogo(card.logo);
                bankcardRealm.setBank(card.code);

                try {
                    realm.c();
                    BankcardRealm realmObject = realm.b(bankcardRealm);
                    account.setBankcard(realmObject);
                    realm.d();
                } finally {
                    realm.close();
                }
            }
        }
    }

    /**
     * Called from BankcardPagePresenter.unregisterEvents when the page stops listening.
     */
    @Override
    public void finish() {
        if (subscription != null && !subscription.b()) {
            subscription.a_();
        }
    }
}
