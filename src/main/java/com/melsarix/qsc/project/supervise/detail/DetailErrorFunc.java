/*
 * Error fallback for the supervise detail request: SuperviseDetailModelImpl passes it to
 * onErrorResumeNext, so a failure is replaced by whatever ErrorUtils.errorObservable builds from
 * the throwable.
 */
package com.melsarix.qsc.project.supervise.detail;

import com.melsarix.qsc.util.ErrorUtils;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;

class DetailErrorFunc implements Func1<Throwable, Observable<List<ProjectSuperviseDetailBean>>> {
    final SuperviseDetailModelImpl model;

    DetailErrorFunc(SuperviseDetailModelImpl model) {
        this.model = model;
    }

    @Override
    public Observable<List<ProjectSuperviseDetailBean>> call(Throwable throwable) {
        return ErrorUtils.errorObservable(throwable);
    }
}
