/*
 * Extracts the ticket from a safe-code response. A non-empty error field, or a missing ticket,
 * becomes a ServerException. Otherwise the ticket goes on to SafeCodeSubscriber, which stores it
 * for confirmBind.
 */
package com.melsarix.qsc.account.bankcard;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.BankcardSafeCodeResponse;

class SafeCodeResultFunc implements rx.functions.Func1<BankcardSafeCodeResponse,String> {

    final BankcardBindPresenterImpl bindPresenter;

    SafeCodeResultFunc(BankcardBindPresenterImpl bindPresenter) {
        this.bindPresenter = bindPresenter;
    }

    @Override
    public String call(BankcardSafeCodeResponse bankcardSafeCodeResponse) {
        if (!TextUtils.isEmpty(bankcardSafeCodeResponse.error)) {
            throw new ServerException(bankcardSafeCodeResponse.error);
        }
        String ticket = bankcardSafeCodeResponse.getData().getTicket();
        // An empty ticket is rejected here because confirmBind can't proceed without one.
        if (TextUtils.isEmpty(ticket)) {
            throw new ServerException("发送验证码失败,请稍后重试");
        }
        return ticket;
    }
}
