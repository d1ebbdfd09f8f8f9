/*
 * Rx action that tells the owning listener's view the authorization was cancelled; the message
 * string it receives is ignored.
 */
package com.melsarix.qsc.login.social;

import rx.functions.Action1;

final class CancelAction implements Action1<String> {

    final SocialAuthListener owner;

    CancelAction(SocialAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(String s) {
        handleCancel(s);
    }

    public void handleCancel(String message) {
        this.owner.view.onCancelled();
    }
}
