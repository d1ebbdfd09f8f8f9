/*
 * Rx map step for a rank lookup. It returns the response's UserRankData, or throws ServerException
 * when error is non-empty, so UserRankSubscriber reports an error instead of a rank.
 */
package com.melsarix.qsc.im.group;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.GetUserRankRespose;

import rx.functions.Func1;

class UserRankMapper implements Func1 {

    final GroupPresenter presenter;

    UserRankMapper(GroupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object response) {
        return extractRankData(((GetUserRankRespose) response));
    }

    public GetUserRankRespose.UserRankData extractRankData(GetUserRankRespose response) {

        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }

        return response.data;
    }
}
