/*
 * Success branch of the load-more stream. It turns a server response into beans, and a non-empty
 * error field becomes a thrown ServerException that the error mapper and subscriber then handle.
 */
package com.melsarix.qsc.account.transaction.list;

import android.text.TextUtils;

import com.melsarix.qsc.account.transaction.TransactionBean;
import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.TransactionListResponse;
import com.melsarix.qsc.realm.TransactionRealm;

import java.util.List;

import rx.functions.Func1;

class LoadMoreResponseMapper implements Func1 {
    final TransactionListPresenterImpl presenter;

    LoadMoreResponseMapper(TransactionListPresenterImpl presenter) {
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

        // Unlike the refresh mapper, this one writes nothing to Realm, so the cached list keeps
        // only the last refreshed page.
        return presenter.toBeans(trans);
    }
}
