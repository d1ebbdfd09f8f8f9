/*
 * Unwraps the member list from a first-page response, or throws ServerException when error is
 * non-empty so that MembersLoadSubscriber.onError runs. MoreMembersMapper applies the same check
 * for load-more requests.
 */
package com.melsarix.qsc.im.group;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.ImManagerCommonResponse;
import com.melsarix.qsc.im.common.ImMemberBean;

import java.util.List;

import rx.functions.Func1;

class MembersMapper implements Func1 {

    final GroupPresenter presenter;

    MembersMapper(GroupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object response) {
        return extractMembers(((ImManagerCommonResponse) response));
    }

    public List<ImMemberBean> extractMembers(ImManagerCommonResponse response) {

        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }

        return response.data;
    }
}
