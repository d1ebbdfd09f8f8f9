/*
 * Maps a withdraw response to its URL for the map step in WithdrawPresenterImpl.
 */
package com.melsarix.qsc.account.balance.withdraw;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.WalletWithdrawResponse;

import rx.functions.Func1;

class WithdrawResponseFunc implements Func1<WalletWithdrawResponse, String> {
    final WithdrawPresenterImpl presenter;

    WithdrawResponseFunc(WithdrawPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public String call(WalletWithdrawResponse walletWithdrawResponse) {
        return toWithdrawUrl(walletWithdrawResponse);
    }

    public String toWithdrawUrl(WalletWithdrawResponse response) {
        // A non-empty error string is thrown as a ServerException, which RxJava turns into a
        // stream error that WithdrawErrorFunc then handles.
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }
        return response.data.url;
    }
}
