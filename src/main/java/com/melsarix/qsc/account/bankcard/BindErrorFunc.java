package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.util.ErrorUtils;

import rx.f_2;

/**
 * Maps any failure in the bind request to the stream ErrorUtils builds, labelled with the bind
 * failure text.
 */
class BindErrorFunc implements rx.c.d_2<Throwable,f_2<? extends Boolean>> {

    final BankcardBindPresenterImpl bindPresenter;

    BindErrorFunc(BankcardBindPresenterImpl bindPresenter) {
        this.bindPresenter = bindPresenter;
    }

    @Override
    public f_2<? extends Boolean> call(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable, "绑卡失败,请稍后重试");
    }
}
