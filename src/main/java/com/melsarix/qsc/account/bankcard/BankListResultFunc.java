/*
 * Turns a bank-list response into its list of banks inside the presenter's Rx chain. A non-empty
 * error field becomes a ServerException. Otherwise the list is first stored through the presenter
 * and then passed on downstream.
 */
package com.melsarix.qsc.account.bankcard;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.BankResponse;
import com.melsarix.qsc.realm.BankRealm;

import java.util.List;

class BankListResultFunc implements rx.functions.Func1<BankResponse,List<BankRealm>> {

    final BankcardBindPresenterImpl bindPresenter;

    BankListResultFunc(BankcardBindPresenterImpl bindPresenter) {
        this.bindPresenter = bindPresenter;
    }

    @Override
    public List<BankRealm> call(BankResponse bankResponse) {
        if (!TextUtils.isEmpty(bankResponse.error)) {
            throw new ServerException(bankResponse.error);
        }
        bindPresenter.saveBankList(bankResponse.data);
        return bankResponse.data;
    }
}
