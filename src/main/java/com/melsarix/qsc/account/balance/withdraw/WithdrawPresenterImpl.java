/*
 * Validates a typed withdraw amount against its format and the current balance, then sends the
 * withdraw request and routes the result to a WithdrawView. Every rejection calls onWithdrawError
 * synchronously and returns before any request is made. An accepted request runs on an io thread,
 * and its response is held for 500 ms and mapped to a URL by WithdrawResponseFunc. The result is
 * then delivered to WithdrawCallback on the main thread, and finish cancels the latest pending
 * request.
 */
package com.melsarix.qsc.account.balance.withdraw;

import android.content.Context;

import com.melsarix.qsc.account.balance.BalancePresenterImpl;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.WalletApi;
import com.melsarix.qsc.http.model.WithdrawPost;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithdrawPresenterImpl extends BalancePresenterImpl implements WithdrawPresenter {
    WithdrawView view;
    private Subscription subscription;

    public WithdrawPresenterImpl(Context context, WithdrawView view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void submitWithdraw(String amount) {

        if (amount == null || amount.isEmpty()) {
            view.onWithdrawError("请输入金额");
            return;
        } else if (!amount.startsWith(".") && Double.parseDouble(amount) == 0) {
            view.onWithdrawError("请输入金额");
            return;
        } else if (amount.contains(".")) {
            // For example, ".5" is rejected here as a bad format.
            if (amount.startsWith(".")) {
                view.onWithdrawError("输入金额不合法");
                return;
            } else {
                // at most two decimal places are allowed
                if (amount.length() - (amount.lastIndexOf(".") + 1) > 2) {
                    view.onWithdrawError("输入金额不合法");
                    return;
                } else if (Double.parseDouble(amount) > getBalance()) {
                    view.onWithdrawError("提现金额不能大于余额");
                    return;
                }
            }
        } else {
            if (Double.parseDouble(amount) > getBalance()) {
                view.onWithdrawError("提现金额不能大于余额");
                return;
            }
        }

        subscription = ServiceFactory
                .createService(WalletApi.class, null, true)
                .withdraw(saveBalance(Double.parseDouble(amount)))
                .delay(500L, TimeUnit.MILLISECONDS)
                .map(new WithdrawResponseFunc(this))
                .onErrorResumeNext(new WithdrawErrorFunc(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WithdrawCallback(this));

    }

    private WithdrawPost saveBalance(double d) {
        WithdrawPost post = new WithdrawPost();
        post.amount = d;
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
