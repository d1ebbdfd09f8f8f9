/*
 * Passes the exit-group outcome to the presenter's result callback: the data string on success,
 * the throwable's message on error. Completion does nothing.
 */
package com.melsarix.qsc.im.group;

import rx.Subscriber;

class ExitGroupSubscriber extends Subscriber<String> {

    final GroupPresenter presenter;

    ExitGroupSubscriber(GroupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onExitError(e.getMessage());

    }

    @Override
    public void onNext(String data) {
        presenter.view.onExitSuccess(data);
    }

}
