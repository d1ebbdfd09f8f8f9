/*
 * Unwraps a group-list response inside the Rx chain built by
 * ProjectDetailPresenter.loadProjectGroups.
 */
package com.melsarix.qsc.project.detail;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.GroupTypeProjectGroupsResponse;
import com.melsarix.qsc.im.group.type.project.GroupTypeProjectGroupBean;

import android.text.TextUtils;

import java.util.List;

import rx.functions.Func1;

class GroupListMapper implements Func1<GroupTypeProjectGroupsResponse, List<GroupTypeProjectGroupBean>> {

    final ProjectDetailPresenter presenter;

    GroupListMapper(ProjectDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<GroupTypeProjectGroupBean> call(GroupTypeProjectGroupsResponse response) {
        // A non-empty error string becomes a ServerException, which the chain's onErrorResumeNext
        // step picks up. Otherwise the data list is returned as is, and it may be null.
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }
        return response.data;
    }
}
