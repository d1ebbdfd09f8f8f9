package com.melsarix.qsc.project.supervise.list;

import com.melsarix.qsc.http.model.ProjectSuperviseListResponse;
import com.melsarix.qsc.realm.SuperviseRealm;

import java.util.List;

import rx.c.d_2;
import rx.f_2;

/**
 * Passes only the response's data list on to the subscriber. The rest of the response is dropped.
 */
class RefreshMapper implements d_2<ProjectSuperviseListResponse, f_2<List<SuperviseRealm>>> {
    final SuperviseListModelImpl model;

    RefreshMapper(SuperviseListModelImpl model) {
        this.model = model;
    }

    @Override
    public f_2<List<SuperviseRealm>> call(ProjectSuperviseListResponse projectSuperviseListResponse) {
        return f_2.a(projectSuperviseListResponse.data);
    }
}
