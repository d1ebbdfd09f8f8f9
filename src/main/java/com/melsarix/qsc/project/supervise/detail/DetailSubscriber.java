/*
 * Final subscriber of the detail request: it forwards the delivered list to the model's callback
 * as onLoadSuccess and an error's message as onLoadFailed, and does nothing on completion.
 */
package com.melsarix.qsc.project.supervise.detail;

import java.util.List;

import rx.Subscriber;

class DetailSubscriber extends Subscriber<List<ProjectSuperviseDetailBean>> {
    final SuperviseDetailModelImpl model;

    DetailSubscriber(SuperviseDetailModelImpl model) {
        this.model = model;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Throwable.getMessage can be null, and that null is passed on unchanged.
        model.callback.onLoadFailed(e.getMessage());
    }

    @Override
    public void onNext(List<ProjectSuperviseDetailBean> bean) {
        model.callback.onLoadSuccess(bean);
    }
}
