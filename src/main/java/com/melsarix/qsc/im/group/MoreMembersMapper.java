/*
 * Unwraps the member list from a load-more response, or throws ServerException when error is
 * non-empty, so that MoreMembersSubscriber.onError runs and page is not advanced.
 */
package com.melsarix.qsc.im.group;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.ImManagerCommonResponse;
import com.melsarix.qsc.im.common.ImMemberBean;

import java.util.List;

import rx.functions.Func1;

class MoreMembersMapper implements Func1 {

    final GroupPresenter presenter;

    MoreMembersMapper(GroupPresenter presenter) {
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
