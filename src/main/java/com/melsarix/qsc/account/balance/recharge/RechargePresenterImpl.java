/*
 * Builds and sends the recharge order request and routes its result back to a RechargeView.
 * setAmount must come before submit, since submit reads the stored amount, which is 0.0 if it was
 * never set. The request runs on an io thread, and the order URL or the error reaches
 * RechargeCallback on the main thread; finish cancels the latest pending request.
 */
package com.melsarix.qsc.account.balance.recharge;

import android.content.Context;

import com.melsarix.qsc.account.balance.BalancePresenterImpl;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.WalletApi;
import com.melsarix.qsc.http.model.RechargeOrderPost;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargePresenterImpl extends BalancePresenterImpl implements RechargePresenter {
    RechargeView view;
    /**
     * Each submit overwrites this handle, so only the most recent request is held here.
     */
    private Subscription subscription;
    private double amount;

    public RechargePresenterImpl(Context context, RechargeView view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public void submit() {
        subscription = ServiceFactory
                .createService(WalletApi.class, null, true)
                .createRechargeOrder(saveBalance(amount))
                .flatMap(new RechargeOrderFunc(this))
                .onErrorResumeNext(new RechargeErrorFunc(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RechargeCallback(this));

    }

    /**
     * Wraps the amount in the order body; paymentType is the same fixed value for every recharge
     * order.
     */
    private RechargeOrderPost saveBalance(double number) {
        RechargeOrderPost post = new RechargeOrderPost();
        post.amount = number;
        post.paymentType = 14;
        return post;
    }


    @Override
    public void finish() {
        super.finish();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

}
