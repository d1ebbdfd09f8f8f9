/*
 * Maps a project list reply for a refresh. An empty error field means the projects are stored
 * through the presenter and returned as list beans. Any other error text is thrown as
 * ServerException, so the refresh subscriber's onError reports it.
 */
package com.melsarix.qsc.project.list.base;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.ProjectListResponse;
import com.melsarix.qsc.project.category.ProjectCategoryBean;
import com.melsarix.qsc.realm.ProjectRealm;

import java.util.List;

/**
 * 下拉刷新项目类别响应转换
 */
class RefreshResponseMapper implements rx.functions.Func1 {

    final ProjectCategoryListPresenter presenter;

    RefreshResponseMapper(ProjectCategoryListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        // Casting bridge from the raw Func1 signature to the typed overload.
        return call((ProjectListResponse) o);
    }

    public List<ProjectCategoryBean> call(ProjectListResponse response) {
        if (TextUtils.isEmpty(response.error)) {
            List<ProjectRealm> projects = response.data;
            presenter.storeProjects(projects);
            return presenter.toCategories(projects);
        } else {
            throw new ServerException(response.error);
        }
    }
}
