/*
 * Sends an SMS safe-code request signed with a hash and runs the one-minute resend countdown. The
 * countdown and every request subscription go into one SubscriptionList, and finish unsubscribes
 * them together. CountdownSubscriber and SmsSubscriber report back through the package-visible
 * view and countdown fields.
 */
package com.melsarix.qsc.account.sms;

import android.content.Context;

import com.melsarix.qsc.http.AuthApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.http.model.SafeCodePost;
import com.melsarix.qsc.hash.HashException;
import com.melsarix.qsc.hash.Hashes;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;

/**
 * Presenter implementation for sending sms
 */
public class SmsPresenterImpl extends BaseHttpHandler implements SmsPresenter {

  SmsView view;
  /**
   * Read by CountdownSubscriber to stop the interval once it reaches zero.
   */
  Subscription countdown;
  /**
   * Once finish has unsubscribed this list, RxJava unsubscribes anything added later right away,
   * so a finished presenter cannot start new work.
   */
  private SubscriptionList subscriptions;

  public SmsPresenterImpl(Context context, SmsView view) {
    super(context);
    this.view = view;
    this.subscriptions = new SubscriptionList();
  }

  /**
   * Start countdown for next sending sms
   */
  @Override
  public void startCountdown() {
    // interval emits 0 at once and then one tick per second.
    countdown = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CountdownSubscriber(this));

    subscriptions.add(countdown);
  }

  /**
   * Send a safe code to the specific phone
   */
  @Override
  public void sendCode(String phone) {

    // Seconds since the epoch; the same value is both hashed and sent with the request.
    long timestamp = System.currentTimeMillis() / 1000;
    SafeCodePost safeCodePost = buildSafeCodePost(phone, timestamp);
    // A null post means hashing failed, so no request is made.
    if (null == safeCodePost) {
      view.onSendFailed("参数错误");
      return;
    }

    AuthApi api = ServiceFactory.createService(AuthApi.class);
    Subscription subscription = api
        .verifySafeCode(safeCodePost, timestamp)
        .flatMap(new SmsResponseMapper(this))
        .onErrorResumeNext(new SmsErrorMapper(this))
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SmsSubscriber(this));

    subscriptions.add(subscription);
  }

  /**
   * Create a safe code post object from phone
   */
  private SafeCodePost buildSafeCodePost(String phone, long timestamp) {

    StringBuilder builder = new StringBuilder();
    // Joins the phone, the signing constant and the timestamp in that order with "&"; a null phone
    // is appended as "null".
    builder.append(phone).append("&");
    builder.append("YOUR_SIGNING_SECRET").append("&");
    builder.append(timestamp);

    String target = builder.toString();

    SafeCodePost safeCodePost = null;
    try {
      String hash = Hashes.hash(target);
      safeCodePost = new SafeCodePost();
      safeCodePost.secret = hash;
      safeCodePost.phone = phone;

    } catch (HashException e) {
      // On HashException the post stays null, and sendCode reports that as a failure.
      e.printStackTrace();
    }
    return safeCodePost;
  }

  @Override
  public void finish() {
    if (null != subscriptions) {
      if (!subscriptions.isUnsubscribed()) {
        subscriptions.unsubscribe();
      }
    }
  }
}
