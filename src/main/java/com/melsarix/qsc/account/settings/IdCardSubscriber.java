/*
 * Final subscriber for an IDCardResponse. One response carries both sides, so onNext reports the
 * front and back images together. onError reports the same message as a failure of both sides.
 */
package com.melsarix.qsc.account.settings;

import com.melsarix.qsc.http.model.IDCardResponse;

/**
 * <p/>
 * function: id card response subscribe
 */
class IdCardSubscriber extends rx.Subscriber<IDCardResponse> {

    final IdCardUploader uploader;

    IdCardSubscriber(IdCardUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        uploader.view.onFrontFailed(e.getMessage());
        uploader.view.onBackFailed(e.getMessage());
    }

    @Override
    public void onNext(IDCardResponse idCardResponse) {
        uploader.view.onFrontSuccess(idCardResponse.data.front.image);
        uploader.view.onBackSuccess(idCardResponse.data.back.getImage());
    }
}
