/*
 * Runs the SMS-code step of a payment. sendCode and verifyCode wrap the subclass's network
 * observable, turn a non-empty error field into a ServerException, do the work on the io scheduler
 * and deliver results to the CodeSendView on the main thread. A successful send stores the
 * returned ticket, which buildVerifyPost later puts into the verify request. startCountdown drives
 * a one-second tick that CountdownAction turns into 60 seconds left. Every subscription joins one
 * CompositeSubscription, so finish cancels pending requests and the countdown together.
 */
package com.melsarix.qsc.pay.code;

import android.content.Context;

import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.http.model.JsonBase;
import com.melsarix.qsc.http.model.PayPutCodePost;
import com.melsarix.qsc.http.model.PaySendCodeResponse;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public abstract class BaseCodePresenter extends BaseHttpHandler implements CodePresenterContract {

    CodeSendView view;
    /**
     * Package-private so that CountdownAction can cancel the ticker itself when it reaches zero.
     */
    Subscription countdownSubscription;
    private CompositeSubscription subscriptions;

    /**
     * Null until a send succeeds and SendCodeObserver passes the ticket to setOrderId.
     */
    private String ticket;

    public BaseCodePresenter(Context context, CodeSendView view) {
        super(context);
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    @Override
    public final void sendCode() {
        Observable<PaySendCodeResponse> observable = requestSendCode();
        subscriptions.add(observable.flatMap(new SendCodeFunc(this))
                .onErrorResumeNext(new SendCodeErrorFunc(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SendCodeObserver(this)));
    }

    void setOrderId(String ticket) {
        this.ticket = ticket;
    }

    private String getTicket() {
        return ticket;
    }

    /**
     * 发送验证码
     *
     * @return Ticket内容
     */
    protected abstract Observable<PaySendCodeResponse> requestSendCode();

    public PayPutCodePost buildVerifyPost(String code) {
        PayPutCodePost payPutCodePost = new PayPutCodePost();
        payPutCodePost.ticket = getTicket();
        payPutCodePost.safeCode = code;
        return payPutCodePost;
    }

    @Override
    public final void verifyCode(String code) {
        subscriptions.add(requestVerify(code)
                .flatMap(new VerifyFunc(this))
                .onErrorResumeNext(new VerifyErrorFunc(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VerifyObserver(this)));
    }


    /**
     * 验证验证码
     *
     * @param code 验证码
     * @return 验证结果
     */
    protected abstract Observable<JsonBase> requestVerify(String code);

    @Override
    public void startCountdown() {
        countdownSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountdownAction(this));
        // The countdown also joins the composite, so finish stops one that is still running.
        subscriptions.add(countdownSubscription);
    }

    @Override
    public void finish() {
        // In RxJava 1, a CompositeSubscription that has been unsubscribed unsubscribes any later
        // add at once, so requests started after finish do nothing.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    protected abstract void onVerifyCompleted();
}
