/*
 * Error fallback that SuperviseListModelImpl.refresh passes to onErrorResumeNext, so a failed list
 * request is replaced by whatever ErrorUtils.errorObservable builds from the throwable.
 */
package com.melsarix.qsc.project.supervise.list;

import com.melsarix.qsc.realm.SuperviseRealm;
import com.melsarix.qsc.util.ErrorUtils;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;

class LoadMoreErrorFunc implements Func1<Throwable, Observable<List<SuperviseRealm>>> {
    final SuperviseListModelImpl model;

    LoadMoreErrorFunc(SuperviseListModelImpl model) {
        this.model = model;
    }

    @Override
    public Observable<List<SuperviseRealm>> call(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
