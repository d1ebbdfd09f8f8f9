/*
 * Final stage of the count request, observed on the main thread: each value goes to the
 * presenter's onBonusCount, and a failure's message goes to onBonusCountError.
 */
package com.melsarix.qsc.account.bonus;

import rx.Subscriber;

class BonusCountSubscriber extends Subscriber<BonusCountBean> {

    final BonusModelImpl model;

    BonusCountSubscriber(BonusModelImpl model) {
        super();
        this.model = model;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        model.presenter.onBonusCountError(e.getMessage());
    }

    @Override
    public void onNext(BonusCountBean bean) {
        model.presenter.onBonusCount(bean);
    }
}
