package com.melsarix.qsc.project.supervise.list;

import com.melsarix.qsc.realm.SuperviseRealm;
import com.melsarix.qsc.util.ErrorUtils;

import java.util.List;

import rx.c.d_2;
import rx.f_2;

/**
 * Hands each error to ErrorUtils.errorObservable and continues with the observable it returns.
 */
class LoadMoreErrorFunc implements d_2<Throwable, f_2<List<SuperviseRealm>>> {
    final SuperviseListModelImpl model;

    LoadMoreErrorFunc(SuperviseListModelImpl model) {
        this.model = model;
    }

    @Override
    public f_2<List<SuperviseRealm>> call(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
