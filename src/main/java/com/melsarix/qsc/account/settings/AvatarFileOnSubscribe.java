/*
 * Starts the avatar stream: each subscription uploads the file at filePath through
 * ProfilePresenter.uploadFile and emits the returned JSON once, then completes.
 */
package com.melsarix.qsc.account.settings;

import java.io.File;

import rx.Observable;

/**
 * <p/>
 * function: avatar file on subscribe
 */
class AvatarFileOnSubscribe implements Observable.OnSubscribe {

    final ProfilePresenter presenter;
    final String filePath;

    AvatarFileOnSubscribe(ProfilePresenter presenter, String filePath) {
        this.presenter = presenter;
        this.filePath = filePath;
    }

    @Override
    public void call(Object o) {
        emitFileContent((rx.Subscriber) o);
    }

    public void emitFileContent(rx.Subscriber<? super String> subscriber) {
        File file = new File(filePath);
        // A blocking call on the subscribing thread. A failed upload returns null, which is
        // emitted like any other value and rejected later by AvatarResponseParser.
        String json = presenter.uploadFile(file, "settings/avatar");
        try {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        } catch (Exception ex) {
            subscriber.onError(ex);
        }
    }
}
