package com.melsarix.qsc.account.settings;

import com.melsarix.qsc.http.model.IDCardResponse;

/**
 * <p/>
 * function: id card response subscribe
 */
class IdCardSubscriber extends rx.r<IDCardResponse> {

    final IdCardUploader uploader;

    IdCardSubscriber(IdCardUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(Throwable e) {
        // One response covers both sides, so a single error fails front and back together with the
        // same message, which may be null.
        uploader.view.onFrontFailed(e.getMessage());
        uploader.view.onBackFailed(e.getMessage());
    }

    @Override
    public void a(IDCardResponse idCardResponse) {
        uploader.view.onFrontSuccess(idCardResponse.data.front.image);
        uploader.view.onBackSuccess(idCardResponse.data.back.getImage());
    }
}
