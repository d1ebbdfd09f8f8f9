/*
 * Reports a loaded rank to whichever receivers the presenter has: the result callback, the
 * RankListener, or both. Both are null-checked because each GroupPresenter constructor sets only
 * one of them. An error goes only to the result callback.
 */
package com.melsarix.qsc.im.group;

import com.melsarix.qsc.http.model.GetUserRankRespose;

import rx.Subscriber;

class UserRankSubscriber extends Subscriber<GetUserRankRespose.UserRankData> {

    final GroupPresenter presenter;

    UserRankSubscriber(GroupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.showUserRankError(e.getMessage());
        }
    }

    @Override
    public void onNext(GetUserRankRespose.UserRankData data) {
        if (presenter.view != null) {
            presenter.view.showUserRank(data.rank);
        }

        if (presenter.rankListener != null) {
            presenter.rankListener.onRankUpdated(data.rank);
        }
    }

}
