package com.melsarix.qsc.account.settings;

import rx.r;

class BackImageSubscriber extends r<String> {
    final IdCardUploader model;

    BackImageSubscriber(IdCardUploader model) {
        this.model = model;
    }

    @Override
    public void a() {

    }

    /**
     * Passes only the message, which may be null, on to onBackFailed.
     */
    @Override
    public void a(Throwable e) {
        model.view.onBackFailed(e.getMessage());
    }

    @Override
    public void a(String s) {
        model.view.onBackSuccess(s);
    }
}
