/*
 * Rx action that hands the profile built from the authorization result to the owner's view. It
 * runs on the main thread because onComplete applies observeOn before subscribing it.
 */
package com.melsarix.qsc.login.social;

import rx.functions.Action1;

final class SocialInfoCallback implements Action1<SocialInfo> {

    final SocialAuthListener owner;

    SocialInfoCallback(SocialAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(SocialInfo socialInfo) {
        dispatchSocialInfo(socialInfo);
    }

    public void dispatchSocialInfo(SocialInfo info) {
        this.owner.view.onSocialInfoLoaded(info);
    }
}
