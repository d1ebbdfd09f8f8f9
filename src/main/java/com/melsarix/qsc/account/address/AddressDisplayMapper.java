/*
 * Wraps the presenter's toDisplayBeans as an RxJava flatMap step. The address chain uses it to
 * turn stored address entities into display beans on the io thread, before the results are
 * delivered on the main thread.
 */
package com.melsarix.qsc.account.address;

import com.melsarix.qsc.realm.AddressRealm;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class AddressDisplayMapper implements Func1 {
    final AddressPresenterImpl presenter;

    AddressDisplayMapper(AddressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return toDisplayObservable((List<AddressRealm>) o);
    }

    public Observable<List<AddressDisplayBean>> toDisplayObservable(List<AddressRealm> entities) {
        return Observable.just(presenter.toDisplayBeans(entities));
    }
}
