/*
 * Final subscriber of the add-address stream, run on the main thread, that reports the outcome to
 * the model's callback.
 */
package com.melsarix.qsc.account.address.edit;

import com.melsarix.qsc.http.model.JsonBase;

import rx.Subscriber;

class AddSubscriber extends Subscriber<JsonBase> {

    final AddressEditModelImpl presenter;

    AddSubscriber(AddressEditModelImpl editModel) {
        this.presenter = editModel;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Any error arriving here has already passed through AddErrorMapper.
        presenter.callback.onError(e.getMessage());
    }

    @Override
    public void onNext(JsonBase jsonBase) {
        presenter.callback.onSuccess();
    }
}
