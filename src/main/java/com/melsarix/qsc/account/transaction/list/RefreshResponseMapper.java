/*
 * Success branch of the refresh stream. It rejects responses whose error field is non-empty by
 * throwing ServerException, stores the returned rows on the account in Realm, and converts them to
 * beans for the view.
 */
package com.melsarix.qsc.account.transaction.list;

import android.text.TextUtils;

import com.melsarix.qsc.account.transaction.TransactionBean;
import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.TransactionListResponse;
import com.melsarix.qsc.realm.TransactionRealm;

import java.util.List;

import rx.functions.Func1;

class RefreshResponseMapper implements Func1 {
    final TransactionListPresenterImpl presenter;

    RefreshResponseMapper(TransactionListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return mapResponse((TransactionListResponse) o);
    }

    public List<TransactionBean> mapResponse(TransactionListResponse response) {
        // TextUtils.isEmpty is true for both null and "", so either value is treated as success.
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }
        List<TransactionRealm> trans = response.data;
        // This runs inside map on the io scheduler before any delivery, so the rows are stored in
        // Realm before the view shows them.
        presenter.saveTransactions(trans);

        return presenter.toBeans(trans);
    }
}
