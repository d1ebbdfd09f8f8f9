/*
 * Counts the ticks of the presenter's countdown timer and, at the 60th, stops it and turns the
 * send-code button back on.
 */
package com.melsarix.qsc.account.bankcard;

class CountdownSubscriber implements rx.functions.Action1<Long> {

    final BankcardBindPresenterImpl bindPresenter;
    CountdownSubscriber(BankcardBindPresenterImpl bindPresenter) {
        this.bindPresenter = bindPresenter;
    }

    // after 60 ticks stop the countdown and enable the footer again
    @Override
    public void call(Long num) {

        // Ticks start at 0 once a second, so num 60 comes after about 60 seconds; earlier ticks do
        // nothing.
        if (60 - num == 0) {
            bindPresenter.countdownSubscription.unsubscribe();
            bindPresenter.setFooterEnabled(true);
            bindPresenter.notifyFooter();
        }

    }
}
