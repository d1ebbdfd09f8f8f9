/*
 * Rx map step for group info. It unwraps the GroupsInfoBean from the response, or throws
 * ServerException when the error field is non-empty, so the subscriber's onError runs instead of
 * onNext.
 */
package com.melsarix.qsc.im.group;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.GroupInfoResponse;
import com.melsarix.qsc.im.common.GroupsInfoBean;

import rx.functions.Func1;

class GroupInfoMapper implements Func1 {

    final GroupPresenter presenter;

    GroupInfoMapper(GroupPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public Object call(Object response) {
        return extractGroupInfo(((GroupInfoResponse) response));
    }

    public GroupsInfoBean extractGroupInfo(GroupInfoResponse response) {

        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }

        return response.data;
    }
}
