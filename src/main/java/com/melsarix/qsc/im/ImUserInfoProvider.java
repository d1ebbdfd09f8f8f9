package com.melsarix.qsc.im;

import android.net.Uri;

import com.melsarix.qsc.realm.ImUserRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;

import io.realm.Realm;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class ImUserInfoProvider implements RongIM.UserInfoProvider {

    final ImPresenter presenter;

    ImUserInfoProvider(ImPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public UserInfo getUserInfo(String uuid) {

        UserInfo user;
        // The realm is queried on every request; there is no in-memory cache. It is closed once
        // the user's fields are read.
        Realm realm = presenter.getRealm();
        try {
            ImUserRealm imUser = RealmConstants.ImUser.getUserById(realm, uuid);
            /**
             * 如果缓存中存在该用户, 直接返回该用户而不加载该用户
             */
            if (imUser != null) {
                // The cached avatar must be non-null, because Uri.parse rejects null.
                user = new UserInfo(
                        imUser.getUuid(),
                        imUser.getNickname(),
                        Uri.parse(imUser.getAvatar())
                );
            } else {
                // Starts a network load and returns a placeholder with a single-space name and no
                // avatar. Later calls return the cached user once it has been stored.
                presenter.loadUserInfo(uuid);
                // 异步加载该用户, 先返回占位信息
                user = new UserInfo(uuid, " ", null);
            }
        } finally {
            realm.close();
        }

        return user;
    }
}
