/*
 * Passes mapped group info, or only the error's message, to the presenter's result callback;
 * GroupModel caches the info there before showing it.
 */
package com.melsarix.qsc.im.group;

import com.melsarix.qsc.im.common.GroupsInfoBean;

import rx.Subscriber;

class GroupInfoSubscriber extends Subscriber<GroupsInfoBean> {

    final GroupPresenter presenter;

    GroupInfoSubscriber(GroupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showGroupInfoError(e.getMessage());
    }

    @Override
    public void onNext(GroupsInfoBean d) {
        presenter.view.showGroupInfo(d);
    }
}
