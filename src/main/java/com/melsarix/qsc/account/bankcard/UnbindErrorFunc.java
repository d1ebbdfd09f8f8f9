package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.util.ErrorUtils;

import rx.f_2;

/**
 * Maps any failure in the unbind request to the stream ErrorUtils builds, labelled with the unbind
 * failure text.
 */
class UnbindErrorFunc implements rx.c.d_2<Throwable,f_2<? extends Boolean>> {

    final BankcardUnbindPresenterImpl unbindPresenter;

    UnbindErrorFunc(BankcardUnbindPresenterImpl unbindPresenter) {
        this.unbindPresenter = unbindPresenter;
    }

    @Override
    public f_2<? extends Boolean> call(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable, "解绑银行卡失败");
    }
}
