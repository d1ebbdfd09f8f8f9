/*
 * Receives the end of the address-loading chain on the main thread. It forwards either the display
 * beans or the error message to the presenter's attached view, and needs no action on completion.
 */
package com.melsarix.qsc.account.address;

import java.util.List;

import rx.Subscriber;

class AddressListSubscriber extends Subscriber<List<AddressDisplayBean>> {
    final AddressPresenterImpl presenter;

    AddressListSubscriber(AddressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        // do nothing
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showError(e.getMessage());
    }

    @Override
    public void onNext(List<AddressDisplayBean> addresses) {
        presenter.view.showAddresses(addresses);
    }
}
