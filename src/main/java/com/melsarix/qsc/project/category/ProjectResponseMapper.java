/*
 * Turns one project list response into a PageResult inside the request's map step, saving the
 * projects to Realm on the way.
 */
package com.melsarix.qsc.project.category;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.ProjectListResponse;
import com.melsarix.qsc.realm.ProjectRealm;

import java.util.List;

import rx.functions.Func1;

class ProjectResponseMapper implements Func1 {

    final ProjectCategoryModel model;

    ProjectResponseMapper(ProjectCategoryModel model) {
        this.model = model;
    }

    @Override
    public Object call(Object o) {
        return parseResponse((ProjectListResponse) o);
    }

    public ProjectCategoryModel.PageResult parseResponse(ProjectListResponse res) {
        // A non-empty error field becomes a ServerException, which skips the rest of this method
        // and is routed by the chain to ProjectErrorHandler.
        if (!TextUtils.isEmpty(res.error)) {
            throw new ServerException(res.error);
        }
        List<ProjectRealm> projects = res.data;
        model.saveToRealm(projects);
        // Example: with pageSize 9, a response of 9 items counts as the last page; only 10 or more
        // do not.
        boolean isLastPage = projects.size() <= model.pageSize;
        return model.new PageResult(model.toCategoryBeans(projects), isLastPage);
    }

}
