/*
 * Map step for nickname responses. A non-empty error field throws ServerException; otherwise the
 * returned Nickname is stored through ProfilePresenter.saveNickname and then emitted.
 */
package com.melsarix.qsc.account.settings;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.Nickname;
import com.melsarix.qsc.http.model.NicknameResponse;

/**
 * <p/>
 * function: nickname validator
 */
class NicknameValidator implements rx.functions.Func1 {

    final ProfilePresenter presenter;

    NicknameValidator(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return validate((NicknameResponse) o);
    }

    public Nickname validate(NicknameResponse response) {
        String error = response.error;
        if (!TextUtils.isEmpty(error)) {
            throw new ServerException(error);
        }
        Nickname nickname = response.data;
        // This runs on the io thread with the rest of the upstream chain, so the local copy is
        // written before the view hears of it.
        presenter.saveNickname(nickname);
        return nickname;
    }
}
