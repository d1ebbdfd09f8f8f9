/*
 * Second map step of the avatar chain. It throws ServerException when the error field is
 * non-empty. Otherwise it stores the avatar and thumbnail through ProfilePresenter.saveAvatar and
 * emits only the avatar URL.
 */
package com.melsarix.qsc.account.settings;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.AvatarResponse;

/**
 * <p/>
 * function: avatar validator
 */
class AvatarValidator implements rx.functions.Func1 {

    final ProfilePresenter presenter;

    AvatarValidator(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return validate((AvatarResponse) o);
    }

    public String validate(AvatarResponse response) {
        String error = response.error;
        if (!TextUtils.isEmpty(error)) {
            throw new ServerException(error);
        }
        presenter.saveAvatar(response);
        return response.data.avatar;
    }
}
