/*
 * Last stage of the group-list chain. It passes the mapped list, or the error's message, to the
 * presenter's view, and the presenter's chain delivers it on the main thread.
 */
package com.melsarix.qsc.project.detail;

import com.melsarix.qsc.im.group.type.project.GroupTypeProjectGroupBean;

import java.util.List;

import rx.Subscriber;

class GroupListSubscriber extends Subscriber<List<GroupTypeProjectGroupBean>> {

    final ProjectDetailPresenter presenter;

    GroupListSubscriber(ProjectDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onProjectGroupsFailed(e.getMessage());
    }

    @Override
    public void onNext(List<GroupTypeProjectGroupBean> groups) {
        presenter.view.onProjectGroupsLoaded(groups);
    }
}
