/*
 * Replaces any error in the region chain with the observable ErrorUtils builds from the throwable
 * and a fixed message string. ErrorUtils therefore decides what RegionLoadSubscriber receives
 * after a failure.
 */
package com.melsarix.qsc.account.address;

import com.melsarix.qsc.realm.RegionRealm;
import com.melsarix.qsc.util.ErrorUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class RegionLoadErrorRecovery implements Func1 {
    final AddressPresenterImpl presenter;

    RegionLoadErrorRecovery(AddressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return recoverRegionError((Throwable) o);
    }

    public Observable<List<RegionRealm>> recoverRegionError(Throwable e) {
        return ErrorUtils.errorObservable(e, "加载失败");
    }
}
