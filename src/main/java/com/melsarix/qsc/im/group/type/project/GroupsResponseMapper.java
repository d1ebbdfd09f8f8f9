/*
 * Maps a project-groups response to its data list for showGroups, turning a non-empty error string
 * into a ServerException that RxJava passes to GroupsSubscriber.onError.
 */
package com.melsarix.qsc.im.group.type.project;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.GroupTypeProjectGroupsResponse;

import java.util.List;

import rx.functions.Func1;

class GroupsResponseMapper implements Func1 {

    final GroupTypeProjectModelImpl model;

    GroupsResponseMapper(GroupTypeProjectModelImpl model) {
        this.model = model;
    }

    @Override
    public Object call(Object object) {
        return extractGroups((GroupTypeProjectGroupsResponse) object);
    }

    public List<GroupTypeProjectGroupBean> extractGroups(GroupTypeProjectGroupsResponse response) {
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }
        // With no error text, data is returned unchecked.
        return response.data;
    }

}
