/*
 * Polls payment status. startTimeout calls validate every five seconds, and each call runs the
 * subclass's requestValidation on the io scheduler, while startCountdown gives the screen 30
 * one-second ticks. A true result cancels both timers and calls onValidated, and false leaves
 * polling running. An error, or the countdown reaching zero, cancels both timers and reports
 * through CountdownView.showError. All subscriptions share one composite that finish cancels.
 */
package com.melsarix.qsc.pay.result;

import android.content.Context;

import com.melsarix.qsc.http.base.BaseHttpHandler;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public abstract class SmsTimerPresenter extends BaseHttpHandler implements SmsTimerView {

    CountdownView view;

    /**
     * Both timer subscriptions are package-private so that TimeoutAction and ValidateSubscriber
     * can cancel them.
     */
    Subscription timeoutSubscription;
    Subscription countdownSubscription;
    private CompositeSubscription subscriptions;

    public SmsTimerPresenter(Context context, CountdownView view) {
        super(context);
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void startTimeout() {
        // The interval starts at 0, so the first check runs at once, then at 5 s, 10 s and so on.
        timeoutSubscription = Observable.interval(0, 5 * 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValidateTickAction(this));
        subscriptions.add(timeoutSubscription);
    }

    final void validate() {
        Observable<Boolean> observable = requestValidation();
        subscriptions.add(observable.onErrorResumeNext(new ValidateErrorFunc(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValidateSubscriber(this)));
    }

    /**
     * 请求接口判断当前状态
     *
     * @return true：停止轮询并回调 onValidated
     */
    protected abstract Observable<Boolean> requestValidation();

    @Override
    public void startCountdown() {
        countdownSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimeoutAction(this));
        subscriptions.add(countdownSubscription);
    }

    @Override
    public void finish() {
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * 状态检查成功
     */
    protected abstract void onValidated();
}
