package com.melsarix.qsc.account.address.edit;

import com.melsarix.qsc.http.model.JsonBase;

import rx.r;

/**
 * Reports add results. Any body reaching onNext counts as success, and the body itself is unused.
 */
class AddSubscriber extends r<JsonBase> {

    final AddressEditModelImpl presenter;

    AddSubscriber(AddressEditModelImpl editModel) {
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
    public void a(JsonBase jsonBase) {
        presenter.callback.onSuccess();
    }
}
