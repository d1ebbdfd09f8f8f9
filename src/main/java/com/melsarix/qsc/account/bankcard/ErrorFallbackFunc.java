package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.http.model.BankcardResponse;
import com.melsarix.qsc.util.ErrorUtils;

import rx.f_2;

/**
 * Turns any failure in the card request into the observable built by ErrorUtils, using a fixed
 * failure message shown to the user.
 */
class ErrorFallbackFunc implements rx.c.d_2<Throwable, f_2<? extends BankcardResponse>> {

    final BankcardPresenterImpl presenter;

    ErrorFallbackFunc(BankcardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public f_2<? extends BankcardResponse> call(Throwable throwable) {
        return buildFallback(throwable);
    }

    public f_2<? extends BankcardResponse> buildFallback(Throwable throwable) {
        String errorMessage = "加载银行卡失败";
        return ErrorUtils.errorObservable(throwable, errorMessage);
    }
}
