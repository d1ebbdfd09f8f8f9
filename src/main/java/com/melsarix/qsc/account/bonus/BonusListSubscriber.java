/*
 * Delivers a fetched page to the presenter, then advances model.page so the next loadBonusList
 * asks for the following page; success on page 1 makes it 2. An error leaves page unchanged.
 */
package com.melsarix.qsc.account.bonus;

import java.util.List;

import rx.Subscriber;

class BonusListSubscriber extends Subscriber<List<BonusBean>> {

    final BonusModelImpl model;

    BonusListSubscriber(BonusModelImpl model) {
        super();
        this.model = model;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        model.presenter.onBonusListError(e.getMessage());
    }

    @Override
    public void onNext(List<BonusBean> bonuses) {
        model.presenter.onBonusList(bonuses);
        ++model.page;
    }
}
