package com.melsarix.qsc.project.supervise.detail;

import com.melsarix.qsc.util.ErrorUtils;

import java.util.List;

import rx.c.d_2;
import rx.f_2;

/**
 * Hands each error to ErrorUtils.errorObservable and continues with the observable it returns.
 */
class DetailErrorFunc implements d_2<Throwable, f_2<List<ProjectSuperviseDetailBean>>> {
    final SuperviseDetailModelImpl model;

    DetailErrorFunc(SuperviseDetailModelImpl model) {
        this.model = model;
    }

    @Override
    public f_2<List<ProjectSuperviseDetailBean>> call(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
