/*
 * Handles load-more pages. Success advances page and appends the list through appendMembers. An
 * error leaves page unchanged and reports through showMoreMembersError.
 */
package com.melsarix.qsc.im.group;

import com.melsarix.qsc.im.common.ImMemberBean;

import java.util.List;

import rx.Subscriber;

class MoreMembersSubscriber extends Subscriber<List<ImMemberBean>> {

    final GroupPresenter presenter;

    MoreMembersSubscriber(GroupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showMoreMembersError(e.getMessage());
    }

    @Override
    public void onNext(List<ImMemberBean> list) {
        presenter.page++;
        presenter.view.appendMembers(list);
    }

}
