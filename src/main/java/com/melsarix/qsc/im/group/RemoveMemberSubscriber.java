/*
 * Passes the member-removal outcome to the presenter's result callback: the data string on
 * success, the error message on failure. Completion does nothing.
 */
package com.melsarix.qsc.im.group;

import rx.Subscriber;

class RemoveMemberSubscriber extends Subscriber<String> {

    final GroupPresenter presenter;

    RemoveMemberSubscriber(GroupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onRemoveError(e.getMessage());

    }

    @Override
    public void onNext(String data) {
        presenter.view.onRemoveSuccess(data);
    }

}
