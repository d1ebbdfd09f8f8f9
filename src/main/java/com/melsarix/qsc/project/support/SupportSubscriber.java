/*
 * Final consumer of the VIP-status stream. Each emitted flag is stored on the interactive, the
 * confirm state is recomputed, and only then is balanceLoaded set.
 */
package com.melsarix.qsc.project.support;

import rx.Subscriber;

class SupportSubscriber extends Subscriber<Boolean> {
    final ProjectSupportInteractiveImpl interactive;

    SupportSubscriber(ProjectSupportInteractiveImpl interactive) {
        this.interactive = interactive;
    }

    @Override
    public void onNext(Boolean isVip) {
        interactive.setVip(isVip);
        interactive.updateConfirmState();
        interactive.balanceLoaded = true;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {

    }
}
