/*
 * Ends the unbind chain on the main thread, reporting success or the fixed unbind-failed message
 * with the error's text as detail.
 */
package com.melsarix.qsc.account.bankcard;

class UnbindSubscriber extends rx.Subscriber<Boolean> {

    final BankcardUnbindPresenterImpl unbindPresenter;

    UnbindSubscriber(BankcardUnbindPresenterImpl unbindPresenter) {
        this.unbindPresenter = unbindPresenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        unbindPresenter.view.showError("解绑银行卡失败", e.getMessage());
    }

    @Override
    public void onNext(Boolean bool) {
        unbindPresenter.view.onUnbindSuccess();
    }
}
