/*
 * Receives, on the main thread, the page fetched by SuperviseListModelImpl.loadMore, and reports
 * it through onRefreshSuccess, or the error message through onRefreshFailed.
 */
package com.melsarix.qsc.project.supervise.list;

import com.melsarix.qsc.realm.SuperviseRealm;

import java.util.List;

import rx.Subscriber;

class RefreshSubscriber extends Subscriber<List<SuperviseRealm>> {
    final SuperviseListModelImpl model;

    RefreshSubscriber(SuperviseListModelImpl model) {
        this.model = model;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        model.callback.onRefreshFailed(e.getMessage());
    }

    @Override
    public void onNext(List<SuperviseRealm> superviseRealms) {
        // Same page rule as LoadMoreSubscriber: only a non-empty result advances page, and only a
        // page-1 result replaces the Realm cache.
        if (!superviseRealms.isEmpty()) {
            if (model.page == 1) {
                model.saveToRealm(superviseRealms);
            }
            model.page++;
        }

        model.callback.onRefreshSuccess(model.convertToBeans(superviseRealms));
    }
}
