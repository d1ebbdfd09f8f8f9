package com.melsarix.qsc.account.settings;

import java.io.File;

import rx.f_2;

/**
 * <p/>
 * function: upload image file on subscribe
 */
class ImageFileOnSubscribe implements f_2.a_2 {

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
        emitFileContent((rx.r) o);
    }

    public void emitFileContent(rx.r<? super String> subscriber) {
        File file = new File(filePath);
        // The upload runs before the try, so an exception thrown by it is not handed to the
        // subscriber by the catch below.
        String json = uploader.uploadFile(file, key);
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
