package com.melsarix.qsc.project.supervise.detail;

import com.melsarix.qsc.http.model.ProjectSuperviseDetailResponse;

import java.util.List;

import rx.c.d_2;
import rx.f_2;

/**
 * Passes only the response's data list on to the subscriber. The rest of the response is dropped.
 */
class DetailMapper implements d_2<ProjectSuperviseDetailResponse, f_2<List<ProjectSuperviseDetailBean>>> {
    final SuperviseDetailModelImpl model;

    DetailMapper(SuperviseDetailModelImpl model) {
        this.model = model;
    }

    @Override
    public f_2<List<ProjectSuperviseDetailBean>> call(ProjectSuperviseDetailResponse response) {
        return f_2.a(response.data);
    }
}
