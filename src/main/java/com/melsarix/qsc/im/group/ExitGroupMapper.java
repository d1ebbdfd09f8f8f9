/*
 * Rx map step for leaving a group. A non-empty error field becomes a ServerException, which
 * reaches ExitGroupSubscriber.onError. Otherwise the server's data string is passed on to onNext.
 */
package com.melsarix.qsc.im.group;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.ExitGourpsResponse;

import rx.functions.Func1;

class ExitGroupMapper implements Func1 {

    final GroupPresenter presenter;

    ExitGroupMapper(GroupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object response) {
        return extractExitResult(((ExitGourpsResponse) response));
    }

    public String extractExitResult(ExitGourpsResponse response) {

        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }

        return response.data;
    }

}
