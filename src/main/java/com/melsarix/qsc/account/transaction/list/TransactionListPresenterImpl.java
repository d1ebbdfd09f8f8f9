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

import io.realm.ag;
import io.realm.ap;

import java.util.ArrayList;
import java.util.List;

import rx.d.d.p;
import rx.schedulers.Schedulers;

/**
 * Pages through transactions from the API. Page is 1-based and is advanced by the subscribers only
 * after a successful page.
 */
public class TransactionListPresenterImpl extends BaseHttpHandler implements TransactionListPresenter {

    private p compositeSubscription;
    @SuppressWarnings("FieldCanBeLocal")
    private int pageSize;

    /**
     * Next page to fetch; refresh resets it to 1 before requesting.
     */
    int page;
    TransactionView view;

    public TransactionListPresenterImpl(Context context, TransactionView view) {
        super(context);
        this.view = view;
        this.page = 1;
        this.pageSize = 10;
        this.compositeSubscription = new p();
    }

    /**
     * Stores the given transactions on the current account.
     *
     * @param trans transactions to store
     */
    final void saveTransactions(List<TransactionRealm> trans) {
        ag realm = getRealm();
        try {
            AccountRealm account = RealmConstants.Account.getAccount(realm);
            // Without an account nothing is stored, and the finally block still closes the realm.
            if (account == null) {
                return;
            }
            realm.c();
            ap<TransactionRealm> transactions = new ap<>();
            for (TransactionRealm transaction : trans) {
                TransactionRealm tran = realm.b(transaction);
                transactions.a(tran);
            }
            // The account's transaction list is set to this batch, not appended to.
            account.setTransactions(transactions);
            realm.d();
        } finally {
            realm.close();
        }
    }


    @Override
    public void refresh() {
        page = 1;
        final TransactionApi api = ServiceFactory.createService(TransactionApi.class,null,true);


        // Only this path stores results locally, through RefreshResponseMapper.
        compositeSubscription.a(api.getTransactions(page, pageSize)
                .b(new RefreshResponseMapper(this))
                .c(new RefreshErrorMapper(this))
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(rx.a.b.a_2.a())
                .b(new RefreshSubscriber(this)));
    }

    @Override
    public void loadMore() {
        final TransactionApi api = ServiceFactory.createService(TransactionApi.class,null,true);

        // Uses the current page without changing it. LoadMoreSubscriber advances it on success, so
        // a failed load asks for the same page again.
        compositeSubscription.a(api.getTransactions(page, pageSize)
                .b(new LoadMoreResponseMapper(this))
                .c(new LoadMoreErrorMapper(this))
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(rx.a.b.a_2.a())
                .b(new LoadMoreSubscriber(this)));
    }

    @Override
    public List<TransactionBean> toBeans(List<TransactionRealm> transactions) {
        List<TransactionBean> beans = new ArrayList<>();
        // A null list throws here; an empty one gives an empty result.
        for (TransactionRealm tran : transactions) {
            TransactionBean bean = new TransactionBean(tran);
            beans.add(bean);
        }
        return beans;
    }

    @Override
    public void finish() {
        if (compositeSubscription != null && !compositeSubscription.b()) {
            compositeSubscription.a_();
        }
    }
}
