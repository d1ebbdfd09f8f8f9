/*
 * Passed to onErrorResumeNext in loadBonusList. Any failure, including a ServerException thrown by
 * BonusListMapper, is replaced with the observable ErrorUtils builds from it.
 */
package com.melsarix.qsc.account.bonus;

import com.melsarix.qsc.util.ErrorUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class BonusListErrorHandler implements Func1<Throwable, Observable<? extends List<BonusBean>>> {

    final BonusModelImpl model;

    BonusListErrorHandler(BonusModelImpl model) {
        this.model = model;
    }

    @Override
    public Observable<? extends List<BonusBean>> call(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
