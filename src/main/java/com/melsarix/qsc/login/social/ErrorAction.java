/*
 * Rx action that passes an error message string, unchanged, to the owning listener's view so the
 * view can show it.
 */
package com.melsarix.qsc.login.social;

import rx.functions.Action1;

final class ErrorAction implements Action1<String> {

    final SocialAuthListener owner;

    ErrorAction(SocialAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(String s) {
        showError(s);
    }

    public void showError(String error) {
        this.owner.view.showError(error);
    }
}
