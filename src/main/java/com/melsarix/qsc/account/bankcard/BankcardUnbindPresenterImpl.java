package com.melsarix.qsc.account.bankcard;

import android.content.Context;

import com.melsarix.qsc.http.BankcardApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;

import rx.schedulers.Schedulers;

/**
 * Each request is added to subscriptions, so finish() covers every unbind started here.
 */
public class BankcardUnbindPresenterImpl extends BaseHttpHandler implements BankcardUnbindPresenter {

    BankcardUnbindView view;
    private rx.d.d.p subscriptions;
    public BankcardUnbindPresenterImpl(Context context, BankcardUnbindView unbindView) {
        super(context);
        this.view = unbindView;
        subscriptions = new rx.d.d.p();
    }

    @Override
    public void unbindBankcard(String bankcardId) {
        BankcardApi api = ServiceFactory.createService(BankcardApi.class, null, true);
        // A server error in the reply becomes a ServerException in UnbindResultFunc.
        // UnbindSubscriber reports either outcome to the view.
        subscriptions.a(api.deleteBankcard(bankcardId)
                .b(new UnbindResultFunc(this))
                .c(new UnbindErrorFunc(this))
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(rx.a.b.a_2.a())
                .b(new UnbindSubscriber(this)));
    }

    @Override
    public void finish() {
        if (subscriptions != null && !subscriptions.b()) {
            subscriptions.a_();
        }
    }
}
