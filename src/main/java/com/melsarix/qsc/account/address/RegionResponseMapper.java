/*
 * Unwraps the region response into its data list as a single-item observable. A null response,
 * which readRegionsFromAssets returns on failure, throws here, and RxJava reports that as onError.
 */
package com.melsarix.qsc.account.address;

import com.melsarix.qsc.http.model.RegionListResponse;
import com.melsarix.qsc.realm.RegionRealm;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class RegionResponseMapper implements Func1 {
    final AddressPresenterImpl presenter;

    RegionResponseMapper(AddressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return toRegionObservable((RegionListResponse) o);
    }

    public Observable<List<RegionRealm>> toRegionObservable(RegionListResponse response) {
        return Observable.just(response.data);
    }
}
