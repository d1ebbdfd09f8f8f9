package com.melsarix.qsc.account.address.edit;

import rx.r;

/**
 * Reports update results. The Boolean is never read, because UpdateResultMapper never yields
 * false.
 */
class UpdateSubscriber extends r<Boolean> {

    final AddressEditModelImpl presenter;

    UpdateSubscriber(AddressEditModelImpl editModel) {
        this.presenter = editModel;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(Throwable e) {
        presenter.callback.onError(e.getMessage());
    }

    @Override
    public void a(Boolean success) {
        presenter.callback.onSuccess();
    }
}
