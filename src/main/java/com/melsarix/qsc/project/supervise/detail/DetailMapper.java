/*
 * Used in flatMap by SuperviseDetailModelImpl.refresh, it unwraps a detail response into a
 * one-item stream of its data list, so DetailSubscriber.onNext receives the whole list in one
 * call.
 */
package com.melsarix.qsc.project.supervise.detail;

import com.melsarix.qsc.http.model.ProjectSuperviseDetailResponse;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;

class DetailMapper implements Func1<ProjectSuperviseDetailResponse, Observable<List<ProjectSuperviseDetailBean>>> {
    final SuperviseDetailModelImpl model;

    DetailMapper(SuperviseDetailModelImpl model) {
        this.model = model;
    }

    @Override
    public Observable<List<ProjectSuperviseDetailBean>> call(ProjectSuperviseDetailResponse response) {
        return Observable.just(response.data);
    }
}
