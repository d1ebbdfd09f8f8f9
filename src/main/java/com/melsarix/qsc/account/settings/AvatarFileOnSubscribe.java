package com.melsarix.qsc.account.settings;

import java.io.File;

import rx.f_2;

/**
 * <p/>
 * function: avatar file on subscribe
 */
class AvatarFileOnSubscribe implements f_2.a_2 {

    final ProfilePresenter presenter;
    final String filePath;

    AvatarFileOnSubscribe(ProfilePresenter presenter, String filePath) {
        this.presenter = presenter;
        this.filePath = filePath;
    }

    @Override
    public void call(Object o) {
        emitFileContent((rx.r) o);
    }

    public void emitFileContent(rx.r<? super String> subscriber) {
        File file = new File(filePath);
        // A failed upload comes back as null and is still passed to the subscriber;
        // AvatarResponseParser rejects it further on.
        String json = presenter.uploadFile(file, "settings/avatar");
        try {
            if (!subscriber.b()) {
                subscriber.a(json);
                subscriber.a();
            }
        } catch (Exception ex) {
            subscriber.a(ex);
        }
    }
}
