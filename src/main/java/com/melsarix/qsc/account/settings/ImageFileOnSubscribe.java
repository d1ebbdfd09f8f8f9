/*
 * Starts an ID card upload stream: each subscription uploads the file at filePath with the given
 * key through the uploader's uploadFile, emits the returned JSON once, then completes.
 */
package com.melsarix.qsc.account.settings;

import java.io.File;

import rx.Observable;

/**
 * <p/>
 * function: upload image file on subscribe
 */
class ImageFileOnSubscribe implements Observable.OnSubscribe {

    final IdCardUploader uploader;
    final String filePath;
    final String key;

    ImageFileOnSubscribe(IdCardUploader uploader, String filePath, String key) {
        this.uploader = uploader;
        this.filePath = filePath;
        this.key = key;
    }

    @Override
    public void call(Object o) {
        emitFileContent((rx.Subscriber) o);
    }

    public void emitFileContent(rx.Subscriber<? super String> subscriber) {
        File file = new File(filePath);
        // This blocks the subscribing thread. The upload runs even when the subscriber has already
        // unsubscribed; only the emission is skipped.
        String json = uploader.uploadFile(file, key);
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
