/*
 * Ends the back-side chain on the main thread by passing either the image string or the failure
 * message to the uploader's view callback.
 */
package com.melsarix.qsc.account.settings;

import rx.Subscriber;

class BackImageSubscriber extends Subscriber<String> {
    final IdCardUploader model;

    BackImageSubscriber(IdCardUploader model) {
        this.model = model;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        model.view.onBackFailed(e.getMessage());
    }

    @Override
    public void onNext(String s) {
        model.view.onBackSuccess(s);
    }
}
