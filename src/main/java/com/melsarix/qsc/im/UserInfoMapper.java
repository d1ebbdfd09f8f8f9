/*
 * Maps an IM user response from the server to a Rong UserInfo, saving the returned user to the
 * account through the presenter along the way. A non-empty error field aborts the mapping with a
 * ServerException, which Rx delivers to the subscriber's onError.
 */
package com.melsarix.qsc.im;

import android.net.Uri;
import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.ImUserResponse;
import com.melsarix.qsc.realm.ImUserRealm;

import io.rong.imlib.model.UserInfo;

import rx.functions.Func1;

/**
 * 将响应数据映射到 RongIm 的用户数据类
 */
class UserInfoMapper implements Func1 {

    final ImPresenter presenter;

    UserInfoMapper(ImPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object data) {
        return toUserInfo(((ImUserResponse) data));
    }

    public UserInfo toUserInfo(ImUserResponse response) {
        // Checked before data is read, so an error response never reaches saveImUserToAccount.
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }

        ImUserRealm imUser = response.data;
        presenter.saveImUserToAccount(imUser);
        // The uuid becomes the Rong user id, and the avatar string is parsed as-is into a Uri.
        return new UserInfo(imUser.getUuid(), imUser.getNickname(), Uri.parse(imUser.getAvatar()));
    }
}
