/*
 * Turns the JSON text from the avatar upload into an AvatarResponse with Gson, as the first map
 * step after the upload.
 */
package com.melsarix.qsc.account.settings;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.AvatarResponse;

/**
 * <p/>
 * function: avatar response parser
 */
class AvatarResponseParser implements rx.functions.Func1 {

    final ProfilePresenter presenter;

    AvatarResponseParser(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return parseAvatar((String) o);
    }

    public AvatarResponse parseAvatar(String json) {
        // uploadFile returns null when the upload throws, so null or empty text counts as a failed
        // upload and ends the stream with a ServerException.
        if (TextUtils.isEmpty(json)) {    // 上传头像失败
            throw new ServerException("上传头像失败");
        } else {
            return new Gson().fromJson(json, AvatarResponse.class);
        }
    }
}
