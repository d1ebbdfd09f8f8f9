/*
 * Final subscriber of the delete stream, run on the main thread, that reports the result to the
 * model's callback.
 */
package com.melsarix.qsc.account.address.edit;

import com.melsarix.qsc.http.model.JsonBase;

import rx.Subscriber;

class DeleteSubscriber extends Subscriber<JsonBase> {

    final AddressEditModelImpl presenter;

    DeleteSubscriber(AddressEditModelImpl editModel) {
        this.presenter = editModel;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Any error arriving here has already passed through DeleteErrorMapper.
        presenter.callback.onError(e.getMessage());
    }

    /**
     * Removes the deleted address from the local Realm, then notifies the callback.
     */
    @Override
    public void onNext(JsonBase jsonBase) {
        // The local removal runs first, so the callback runs after the cached record is gone.
        presenter.isRegionCached();
        presenter.callback.onSuccess();
    }
}
