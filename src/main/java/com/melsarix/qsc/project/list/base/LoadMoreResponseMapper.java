/*
 * Maps a project list reply for a load-more request. With an empty error field it stores the
 * projects through the presenter and converts them to list beans. Otherwise it throws
 * ServerException, which RxJava delivers to the subscriber's onError.
 */
package com.melsarix.qsc.project.list.base;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.ProjectListResponse;
import com.melsarix.qsc.project.category.ProjectCategoryBean;
import com.melsarix.qsc.realm.ProjectRealm;

import java.util.List;

/**
 * 上拉加载项目类别响应转换
 */
class LoadMoreResponseMapper implements rx.functions.Func1 {

    final ProjectCategoryListPresenter presenter;

    LoadMoreResponseMapper(ProjectCategoryListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        // Bridge for the raw Func1 type: casts the input and delegates to the typed overload.
        return call((ProjectListResponse) o);
    }

    public List<ProjectCategoryBean> call(ProjectListResponse response) {
        if (TextUtils.isEmpty(response.error)) {
            // 存储抓取结果
            List<ProjectRealm> projects = response.data;
            presenter.storeProjects(projects);
            return presenter.toCategories(projects);
        } else {
            throw new ServerException(response.error);
        }
    }
}
