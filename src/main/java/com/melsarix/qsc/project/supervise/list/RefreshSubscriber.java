package com.melsarix.qsc.project.supervise.list;

import com.melsarix.qsc.realm.SuperviseRealm;

import java.util.List;

import rx.r;

/**
 * Receives one page of supervise records and reports it through the refresh callback.
 */
class RefreshSubscriber extends r<List<SuperviseRealm>> {
    final SuperviseListModelImpl model;

    RefreshSubscriber(SuperviseListModelImpl model) {
        this.model = model;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(Throwable e) {
        model.callback.onRefreshFailed(e.getMessage());
    }

    @Override
    public void a(List<SuperviseRealm> superviseRealms) {
        // An empty page stores nothing and leaves page unchanged, but it is still passed on to the
        // callback.
        if (!superviseRealms.isEmpty()) {
            // Only the first page is written to storage, where it replaces the account's cached
            // list.
            if (model.page == 1) {
                model.saveToRealm(superviseRealms);
            }
            model.page++;
        }

        model.callback.onRefreshSuccess(model.convertToBeans(superviseRealms));
    }
}
