/*
 * Final step of the region chain, run on the main thread. It stores the regions and only then
 * starts the address fetch, so addresses load after the region table exists. Errors go to the
 * view.
 */
package com.melsarix.qsc.account.address;

import com.melsarix.qsc.realm.RegionRealm;

import java.util.List;

import rx.Subscriber;

class RegionLoadSubscriber extends Subscriber<List<RegionRealm>> {
    final AddressPresenterImpl presenter;

    RegionLoadSubscriber(AddressPresenterImpl presenter) {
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
    public void onNext(List<RegionRealm> regions) {
        presenter.saveRegions(regions);
        presenter.loadAddressesFromNetwork();
    }
}
