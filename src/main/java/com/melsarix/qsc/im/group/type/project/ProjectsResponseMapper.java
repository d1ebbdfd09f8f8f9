/*
 * Turns a project list response into its data list for requestProjects, throwing a ServerException
 * for any non-empty error string so the refresh or load-more subscriber's onError reports it
 * instead.
 */
package com.melsarix.qsc.im.group.type.project;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.GroupTypeProjectResponse;

import java.util.List;

import rx.functions.Func1;

class ProjectsResponseMapper implements Func1 {

    final GroupTypeProjectModelImpl model;

    ProjectsResponseMapper(GroupTypeProjectModelImpl model) {
        this.model = model;
    }

    @Override
    public Object call(Object o) {
        return extractProjects((GroupTypeProjectResponse) o);
    }

    public List<GroupTypeProjectBean> extractProjects(GroupTypeProjectResponse response) {
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }
        // With no error text, data is returned unchecked.
        return response.data;
    }

}
