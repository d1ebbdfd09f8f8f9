/*
 * Used in flatMap by SuperviseListModelImpl.loadMore, it unwraps a list response into a one-item
 * stream of its supervise list for RefreshSubscriber.
 */
package com.melsarix.qsc.project.supervise.list;

import com.melsarix.qsc.http.model.ProjectSuperviseListResponse;
import com.melsarix.qsc.realm.SuperviseRealm;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;

class RefreshMapper implements Func1<ProjectSuperviseListResponse, Observable<List<SuperviseRealm>>> {
    final SuperviseListModelImpl model;

    RefreshMapper(SuperviseListModelImpl model) {
        this.model = model;
    }

    @Override
    public Observable<List<SuperviseRealm>> call(ProjectSuperviseListResponse projectSuperviseListResponse) {
        return Observable.just(projectSuperviseListResponse.data);
    }
}
