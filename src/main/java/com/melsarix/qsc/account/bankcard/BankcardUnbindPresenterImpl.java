/*
 * Unbinds a bank card on the server and reports the result to its BankcardUnbindView.
 * UnbindResultFunc turns an error field into an exception, UnbindErrorFunc handles failures, and
 * UnbindSubscriber calls the view on the main thread. The request is kept in a
 * CompositeSubscription so finish can cancel it.
 */
package com.melsarix.qsc.account.bankcard;

import android.content.Context;

import com.melsarix.qsc.http.BankcardApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;

import rx.schedulers.Schedulers;

public class BankcardUnbindPresenterImpl extends BaseHttpHandler implements BankcardUnbindPresenter {

    BankcardUnbindView view;
    private rx.subscriptions.CompositeSubscription subscriptions;
    public BankcardUnbindPresenterImpl(Context context, BankcardUnbindView unbindView) {
        super(context);
        this.view = unbindView;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void unbindBankcard(String bankcardId) {
        BankcardApi api = ServiceFactory.createService(BankcardApi.class, null, true);
        // Nothing local is changed here; the only outcome is the view callback.
        subscriptions.add(api.deleteBankcard(bankcardId)
                .map(new UnbindResultFunc(this))
                .onErrorResumeNext(new UnbindErrorFunc(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UnbindSubscriber(this)));
    }

    @Override
    public void finish() {
        // After this, later unbind requests are unsubscribed as soon as they are added.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }
}
