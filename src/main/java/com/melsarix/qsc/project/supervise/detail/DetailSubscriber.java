package com.melsarix.qsc.project.supervise.detail;

import java.util.List;

import rx.r;

/**
 * Forwards the loaded details or the error message to the model's callback. Completion needs no
 * action.
 */
class DetailSubscriber extends r<List<ProjectSuperviseDetailBean>> {
    final SuperviseDetailModelImpl model;

    DetailSubscriber(SuperviseDetailModelImpl model) {
        this.model = model;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(Throwable e) {
        model.callback.onLoadFailed(e.getMessage());
    }

    @Override
    public void a(List<ProjectSuperviseDetailBean> bean) {
        model.callback.onLoadSuccess(bean);
    }
}
