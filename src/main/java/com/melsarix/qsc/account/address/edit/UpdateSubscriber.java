/*
 * Final subscriber of the update stream, run on the main thread, that forwards success or the
 * error message to the model's callback.
 */
package com.melsarix.qsc.account.address.edit;

import rx.Subscriber;

class UpdateSubscriber extends Subscriber<Boolean> {

    final AddressEditModelImpl presenter;

    UpdateSubscriber(AddressEditModelImpl editModel) {
        this.presenter = editModel;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.callback.onError(e.getMessage());
    }

    @Override
    public void onNext(Boolean success) {
        // The value is always true, since UpdateResultMapper either returns true or throws.
        presenter.callback.onSuccess();
    }
}
