/*
 * Rx action that writes each received UserInfo into the shared RongIM user-info cache, replacing
 * what RongIM holds for that user id.
 */
package com.melsarix.qsc.im;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import rx.functions.Action1;

/**
 * 成功获取im用户信息的回调
 */
class UserInfoCacheAction implements Action1 {

    final ImPresenter presenter;

    UserInfoCacheAction(ImPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        refreshCache(((UserInfo) o));
    }

    public void refreshCache(UserInfo info) {
        RongIM.getInstance().refreshUserInfoCache(info);
    }
}
