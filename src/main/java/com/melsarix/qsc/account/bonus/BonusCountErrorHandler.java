/*
 * Passed to onErrorResumeNext in loadBonusCount; it replaces any failure of the count stream with
 * the observable ErrorUtils builds from that throwable.
 */
package com.melsarix.qsc.account.bonus;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

class BonusCountErrorHandler implements Func1<Throwable, Observable<? extends BonusCountBean>> {

    final BonusModelImpl model;

    BonusCountErrorHandler(BonusModelImpl model) {
        this.model = model;
    }

    @Override
    public Observable<? extends BonusCountBean> call(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
