package com.melsarix.qsc.account.settings;

import rx.r;

class FrontImageSubscriber extends r<String> {
    final IdCardUploader model;

    FrontImageSubscriber(IdCardUploader model) {
        this.model = model;
    }

    @Override
    public void a() {

    }

    /**
     * Passes only the message, which may be null, on to onFrontFailed.
     */
    @Override
    public void a(Throwable e) {
        model.view.onFrontFailed(e.getMessage());
    }

    @Override
    public void a(String s) {
        model.view.onFrontSuccess(s);
    }
}
