/*
 * Checks an address response and saves it before passing it on. A non-empty error field becomes an
 * IllegalArgumentException carrying that text, which flatMap turns into onError for
 * AddressListErrorRecovery. Otherwise the data list is saved to the account and emitted unchanged
 * for bean conversion.
 */
package com.melsarix.qsc.account.address;

import android.text.TextUtils;

import com.melsarix.qsc.http.model.AddressListResponse;
import com.melsarix.qsc.realm.AddressRealm;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class AddressResponseMapper implements Func1 {
    final AddressPresenterImpl presenter;

    AddressResponseMapper(AddressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return toAddressObservable((AddressListResponse) o);
    }

    public Observable<List<AddressRealm>> toAddressObservable(AddressListResponse response) {
        if(!TextUtils.isEmpty(response.error))
            throw new IllegalArgumentException(response.error);
        List<AddressRealm> data = response.data;
        presenter.saveAddresses(data);
        return Observable.just(data);
    }
}
