/*
 * Ends the front-side chain on the main thread by passing either the image string or the failure
 * message to the uploader's view callback.
 */
package com.melsarix.qsc.account.settings;

import rx.Subscriber;

class FrontImageSubscriber extends Subscriber<String> {
    final IdCardUploader model;

    FrontImageSubscriber(IdCardUploader model) {
        this.model = model;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        model.view.onFrontFailed(e.getMessage());
    }

    @Override
    public void onNext(String s) {
        model.view.onFrontSuccess(s);
    }
}
