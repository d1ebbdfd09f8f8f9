/*
 * Receives a project's groups on the main thread and hands them to the model's callback together
 * with the model's selectedProject; errors go to onGroupsFailed with the exception message.
 */
package com.melsarix.qsc.im.group.type.project;

import java.util.List;

import rx.Subscriber;

class GroupsSubscriber extends Subscriber<List<GroupTypeProjectGroupBean>> {

    final GroupTypeProjectModelImpl owner;

    GroupsSubscriber(GroupTypeProjectModelImpl owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        owner.callback.onGroupsFailed(e.getMessage());
    }

    @Override
    public void onNext(List<GroupTypeProjectGroupBean> groupTypeProjectGroupBeen) {
        owner.callback.onGroupsLoaded(groupTypeProjectGroupBeen, owner.selectedProject);
    }

}
