/*
 * Replaces any error in the address-loading chain with the observable ErrorUtils builds from the
 * throwable. The chain applies it through onErrorResumeNext, so ErrorUtils decides what
 * AddressListSubscriber receives after a failure.
 */
package com.melsarix.qsc.account.address;

import com.melsarix.qsc.util.ErrorUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class AddressListErrorRecovery implements Func1 {
    final AddressPresenterImpl presenter;

    AddressListErrorRecovery(AddressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return recoverAddressError((Throwable) o);
    }

    public Observable<List<AddressDisplayBean>> recoverAddressError(Throwable e) {
        return ErrorUtils.errorObservable(e);
    }
}
