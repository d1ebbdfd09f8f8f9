/*
 * Rx error-resume function for a failed user-info fetch: it wraps the Throwable in an error
 * Observable from ErrorUtils, so the failure is passed downstream instead of being swallowed or
 * replaced.
 */
package com.melsarix.qsc.im;

import io.rong.imlib.model.UserInfo;

import com.melsarix.qsc.util.ErrorUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * 当拉取im信息失败，则直接转发错误
 */
class UserInfoFallback implements Func1 {

    final ImPresenter presenter;

    UserInfoFallback(ImPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return fetchFallback(((Throwable) o));
    }

    public Observable<UserInfo> fetchFallback(Throwable e) {
        return ErrorUtils.errorObservable(e);
    }
}
