/*
 * Source of the region chain. When subscribed, it reads regions.json through the presenter, emits
 * that single response and completes, unless the subscriber has already unsubscribed. Exceptions
 * thrown downstream during emission are passed to onError.
 */
package com.melsarix.qsc.account.address;

import com.melsarix.qsc.http.model.RegionListResponse;

import rx.Observable;
import rx.Subscriber;

class RegionLoadOnSubscribe implements Observable.OnSubscribe {
    final AddressPresenterImpl presenter;

    RegionLoadOnSubscribe(AddressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        emitRegions((Subscriber<? super RegionListResponse>) o);
    }

    public void emitRegions(Subscriber<? super RegionListResponse> subscriber) {
        // A failed asset read gives null here, and that null is still emitted.
        RegionListResponse response = presenter.readRegionsFromAssets();
        try {
            if(!subscriber.isUnsubscribed()) {
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
