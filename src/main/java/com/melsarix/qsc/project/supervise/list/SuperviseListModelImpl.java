/*
 * Fetches the supervise list page by page with RxJava and caches the first page in Realm under the
 * current account. Requests run on the io scheduler and their subscribers run on the main thread,
 * where they share page with this class: refresh resets it to 1, and every non-empty result
 * advances it. refresh reports through the onLoadMore callbacks and loadMore through the onRefresh
 * callbacks. All requests are held in one CompositeSubscription, which finish cancels.
 */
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

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import rx.schedulers.Schedulers;

public class SuperviseListModelImpl extends BaseHttpHandler implements SuperviseListModel {
    /**
     * Next page to request; package-private so the subscribers can read and advance it.
     */
    int page;
    SuperviseListModelCallback callback;
    /**
     * Once finish unsubscribes it, an RxJava CompositeSubscription unsubscribes anything added
     * later at once, so requests made after finish deliver nothing.
     */
    private CompositeSubscription subscription;

    public SuperviseListModelImpl(Context context, SuperviseListModelCallback callback) {
        super(context);
        this.callback = callback;
        page = 1;
        subscription = new CompositeSubscription();
    }

    // replaces the cached supervise list of the current account
    final void saveToRealm(List<SuperviseRealm> superviseRealms) {
        Realm realm = getRealm();
        try {
            AccountRealm accountRealm = RealmConstants.Account.getAccount(realm);
            // With no stored account nothing is written, and the finally block still closes the
            // Realm.
            if (accountRealm == null) {
                return;
            }
            realm.beginTransaction();
            RealmList<SuperviseRealm> list = new RealmList<>();
            for (SuperviseRealm superviseRealm : superviseRealms) {
                // copyToRealmOrUpdate stores each supervise, replacing one with the same primary
                // key, and returns the managed copy that the account's list has to hold.
                list.add(realm.copyToRealmOrUpdate(superviseRealm));
            }
            accountRealm.setSupervises(list);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    @Override
    public void refresh() {
        // Reset before the request is built, so this request asks for page 1.
        page = 1;
        Observable<ProjectSuperviseListResponse> observable = ServiceFactory.createService(ProjectApi.class, null, true).getSuperviseList(page);
        subscription.add(observable
                .flatMap(new LoadMoreMapper(this))
                .onErrorResumeNext(new LoadMoreErrorFunc(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreSubscriber(this)));
    }

    @Override
    public void loadMore() {
        Observable<ProjectSuperviseListResponse> observable = ServiceFactory.createService(ProjectApi.class, null, true).getSuperviseList(page);
        // There is no onErrorResumeNext here, so errors go straight to RefreshSubscriber.onError.
        subscription.add(observable
                .flatMap(new RefreshMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RefreshSubscriber(this)));
    }

    @Override
    public List<ProjectSuperviseBean> convertToBeans(List<SuperviseRealm> superviseRealms) {
        List<ProjectSuperviseBean> beans = new ArrayList<>();
        for (SuperviseRealm realm : superviseRealms) {
            beans.add(new ProjectSuperviseBean(realm));
        }
        return beans;
    }

    @Override
    public void finish() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
