/*
 * Fetches transaction pages with RxJava. Each call builds a request chain in which a response
 * mapper runs on the io scheduler, an error mapper replaces failures, and a subscriber delivers
 * the result on the main thread. Both the mappers and the subscribers get this presenter, and they
 * read and write its shared page and view fields. A refresh resets to page 1 and stores the rows
 * in Realm, a load-more requests the current page, and finish cancels every subscription that has
 * been added.
 */
package com.melsarix.qsc.account.transaction.list;

import android.content.Context;

import com.melsarix.qsc.account.transaction.TransactionBean;
import com.melsarix.qsc.account.transaction.TransactionView;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.TransactionApi;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.TransactionRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public class TransactionListPresenterImpl extends BaseHttpHandler implements TransactionListPresenter {

    /**
     * Collects every request so that finish can cancel them together. In RxJava, a subscription
     * added after the composite is unsubscribed is cancelled at once.
     */
    private CompositeSubscription compositeSubscription;
    @SuppressWarnings("FieldCanBeLocal")
    private int pageSize;

    /**
     * The next page to request. It is package-private so that the subscribers can move it forward
     * after a success.
     */
    int page;
    /**
     * Package-private so that the mappers and subscribers can report to it directly.
     */
    TransactionView view;

    public TransactionListPresenterImpl(Context context, TransactionView view) {
        super(context);
        this.view = view;
        this.page = 1;
        this.pageSize = 10;
        this.compositeSubscription = new CompositeSubscription();
    }

    /**
     * Stores the given transactions on the current account.
     *
     * @param trans transactions to store
     */
    final void saveTransactions(List<TransactionRealm> trans) {
        // The Realm from getRealm is closed in the finally block, including on the early return
        // when no account exists.
        Realm realm = getRealm();
        try {
            AccountRealm account = RealmConstants.Account.getAccount(realm);
            if (account == null) {
                // When there is no account, nothing is stored and no transaction is started.
                return;
            }
            realm.beginTransaction();
            // The account's list is replaced by managed copies of just these rows, so a refresh
            // that returns 10 rows leaves exactly 10 rows cached.
            RealmList<TransactionRealm> transactions = new RealmList<>();
            for (TransactionRealm transaction : trans) {
                TransactionRealm tran = realm.copyToRealm(transaction);
                transactions.add(tran);
            }
            account.setTransactions(transactions);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }


    @Override
    public void refresh() {
        // The page is reset before the request, and RefreshSubscriber sets it to 2 when the
        // request succeeds.
        page = 1;
        final TransactionApi api = ServiceFactory.createService(TransactionApi.class,null,true);


        // Because map comes before onErrorResumeNext, a ServerException thrown in the mapper takes
        // the error path. subscribeOn keeps the request, the mapping and the Realm write off the
        // main thread, and observeOn brings the delivery back to it.
        compositeSubscription.add(api.getTransactions(page, pageSize)
                .map(new RefreshResponseMapper(this))
                .onErrorResumeNext(new RefreshErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RefreshSubscriber(this)));
    }

    @Override
    public void loadMore() {
        final TransactionApi api = ServiceFactory.createService(TransactionApi.class,null,true);

        // The current page is requested without changing it, and only LoadMoreSubscriber moves it
        // forward. Two loadMore calls made before a response arrives therefore ask for the same
        // page.
        compositeSubscription.add(api.getTransactions(page, pageSize)
                .map(new LoadMoreResponseMapper(this))
                .onErrorResumeNext(new LoadMoreErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreSubscriber(this)));
    }

    @Override
    public List<TransactionBean> toBeans(List<TransactionRealm> transactions) {
        // Each Realm row is wrapped in a new TransactionBean in the same order, and an empty input
        // gives an empty list.
        List<TransactionBean> beans = new ArrayList<>();
        for (TransactionRealm tran : transactions) {
            TransactionBean bean = new TransactionBean(tran);
            beans.add(bean);
        }
        return beans;
    }

    @Override
    public void finish() {
        // After the composite is unsubscribed, any later refresh or loadMore subscription is
        // cancelled as soon as it is added.
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
    }
}
