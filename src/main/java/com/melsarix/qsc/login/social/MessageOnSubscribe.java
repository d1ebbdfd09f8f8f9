/*
 * Observable source that emits one fixed message to each subscriber and then completes.
 * SocialAuthListener uses it to deliver error and cancel messages to its actions.
 */
package com.melsarix.qsc.login.social;

import rx.Observable;
import rx.Subscriber;

final class MessageOnSubscribe implements Observable.OnSubscribe<String> {

    final SocialAuthListener owner;
    final String message;

    MessageOnSubscribe(SocialAuthListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        subscribe(subscriber);
    }

    public void subscribe(Subscriber<? super String> subscriber) {
        // The message comes before onCompleted and is emitted on the subscribing thread, because
        // no scheduler is applied.
        subscriber.onNext(message);
        subscriber.onCompleted();
    }
}
