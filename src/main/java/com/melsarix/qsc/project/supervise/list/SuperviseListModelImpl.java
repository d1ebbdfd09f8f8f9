package com.melsarix.qsc.project.supervise.list;

import android.content.Context;

import com.melsarix.qsc.http.ProjectApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.http.model.ProjectSuperviseListResponse;
import com.melsarix.qsc.project.supervise.ProjectSuperviseBean;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.SuperviseRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;

import io.realm.ag;
import io.realm.ap;

import java.util.ArrayList;
import java.util.List;

import rx.d.d.p;
import rx.f_2;
import rx.schedulers.Schedulers;

/**
 * Fetches supervise pages from the project API. Page holds the next page to request and starts at
 * 1.
 */
public class SuperviseListModelImpl extends BaseHttpHandler implements SuperviseListModel {
    int page;
    SuperviseListModelCallback callback;
    private p subscription;

    public SuperviseListModelImpl(Context context, SuperviseListModelCallback callback) {
        super(context);
        this.callback = callback;
        page = 1;
        subscription = new p();
    }

    // replaces the cached supervise list of the current account
    final void saveToRealm(List<SuperviseRealm> superviseRealms) {
        // Nothing is stored when no account is found. The realm is closed on every path, including
        // this early return.
        ag realm = getRealm();
        try {
            AccountRealm accountRealm = RealmConstants.Account.getAccount(realm);
            if (accountRealm == null) {
                return;
            }
            realm.c();
            ap<SuperviseRealm> list = new ap<>();
            for (SuperviseRealm superviseRealm : superviseRealms) {
                list.a(realm.b(superviseRealm));
            }
            accountRealm.setSupervises(list);
            realm.d();
        } finally {
            realm.close();
        }
    }

    @Override
    public void refresh() {
        // Refresh always restarts at page 1, so the first page it gets replaces the cached list.
        page = 1;
        f_2<ProjectSuperviseListResponse> observable = ServiceFactory.createService(ProjectApi.class, null, true).getSuperviseList(page);
        subscription.a(observable
                .a(new LoadMoreMapper(this))
                .c(new LoadMoreErrorFunc(this))
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(rx.a.b.a_2.a())
                .b(new LoadMoreSubscriber(this)));
    }

    @Override
    public void loadMore() {
        // Requests the current page without resetting it. The counter only moves on after a
        // non-empty page arrives.
        f_2<ProjectSuperviseListResponse> observable = ServiceFactory.createService(ProjectApi.class, null, true).getSuperviseList(page);
        subscription.a(observable
                .a(new RefreshMapper(this))
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(rx.a.b.a_2.a())
                .b(new RefreshSubscriber(this)));
    }

    @Override
    public List<ProjectSuperviseBean> convertToBeans(List<SuperviseRealm> superviseRealms) {
        // One bean per record, in the same order. An empty input gives an empty list.
        List<ProjectSuperviseBean> beans = new ArrayList<>();
        for (SuperviseRealm realm : superviseRealms) {
            beans.add(new ProjectSuperviseBean(realm));
        }
        return beans;
    }

    @Override
    public void finish() {
        if (subscription != null && !subscription.b()) {
            subscription.a_();
        }
    }
}
