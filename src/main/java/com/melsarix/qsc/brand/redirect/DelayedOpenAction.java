/*
 * Runs when the redirect timer fires and tells the owner's view to open the URL the owner has
 * stored; the timer's tick value is not used.
 */
package com.melsarix.qsc.brand.redirect;

import rx.functions.Action1;

class DelayedOpenAction implements Action1<Long> {
    final UrlRedirector owner;

    DelayedOpenAction(UrlRedirector owner) {
        this.owner = owner;
    }

    @Override
    public void call(Long ignored) {
        onDelayElapsed(ignored);
    }

    public void onDelayElapsed(Long ignored) {
        owner.view.openUrl(owner.url);
    }
}
