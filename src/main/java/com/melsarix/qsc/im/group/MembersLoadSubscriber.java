/*
 * Handles the first page of members. On success it advances page so that load-more asks for the
 * next page, then passes the list to showMembers. Errors report only the message.
 */
package com.melsarix.qsc.im.group;

import com.melsarix.qsc.im.common.ImMemberBean;

import java.util.List;

import rx.Subscriber;

class MembersLoadSubscriber extends Subscriber<List<ImMemberBean>> {

    final GroupPresenter presenter;

    MembersLoadSubscriber(GroupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showMembersError(e.getMessage());

    }

    @Override
    public void onNext(List<ImMemberBean> beanList) {
        // Incremented before the callback, so a loaded page 1 leaves page at 2.
        presenter.page++;
        presenter.view.showMembers(beanList);
    }
}
