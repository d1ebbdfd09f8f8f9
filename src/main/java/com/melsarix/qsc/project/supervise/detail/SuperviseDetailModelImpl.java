/*
 * Loads the detail list of one supervise over the network with RxJava. The request runs on the io
 * scheduler, DetailMapper unwraps the response, DetailErrorFunc handles failures, and
 * DetailSubscriber reports to the callback on the main thread. Only one request is tracked at a
 * time, through the stored subscription that refresh replaces and finish cancels.
 */
package com.melsarix.qsc.project.supervise.detail;

import android.content.Context;

import com.melsarix.qsc.http.ProjectApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.http.model.ProjectSuperviseDetailResponse;
import com.melsarix.qsc.realm.SuperviseRealm;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class SuperviseDetailModelImpl  extends BaseHttpHandler implements SuperviseDetailModel {
    SuperviseDetailModelCallback callback;
    private Subscription subscription;
    private SuperviseRealm supervise;
    /**
     * Private and only ever set to 1, so every refresh asks for the first page.
     */
    private int page;

    public SuperviseDetailModelImpl(Context context, SuperviseDetailModelCallback callback) {
        super(context);
        this.callback = callback;
        page = 1;
    }

    @Override
    public void setSupervise(SuperviseRealm supervise) {
        this.supervise = supervise;
    }

    @Override
    public void refresh() {
        // setSupervise must have been called first, or getUuid runs on null.
        Observable<ProjectSuperviseDetailResponse> observable = ServiceFactory.createService(ProjectApi.class, null, true).getSuperviseDetail(supervise.getUuid(), page);
        // Each refresh unsubscribes the earlier request before replacing the stored subscription.
        finish();
        subscription = observable
                .flatMap(new DetailMapper(this))
                .onErrorResumeNext(new DetailErrorFunc(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DetailSubscriber(this));
    }

    @Override
    public void finish() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
