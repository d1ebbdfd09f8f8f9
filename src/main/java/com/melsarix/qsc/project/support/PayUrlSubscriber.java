/*
 * Final step of submitOrder, run on the main thread: a URL goes to the view together with the
 * project's uuid, and any error is shown as its message.
 */
package com.melsarix.qsc.project.support;

import rx.Subscriber;

class PayUrlSubscriber extends Subscriber<String> {

    final ProjectSupportInteractiveImpl presenter;

    PayUrlSubscriber(ProjectSupportInteractiveImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showMessage(e.getMessage());
    }

    @Override
    public void onNext(String url) {
        presenter.view.showResult(url, presenter.project.getUuid());
    }
}
