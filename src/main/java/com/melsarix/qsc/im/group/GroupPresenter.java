/*
 * Issues IM group requests through ImApi, each as one Rx chain. The request runs on the IO
 * scheduler. A mapper unwraps the response or throws ServerException. A subscriber on the Android
 * main thread reports to the result callback. Member paging lives in page, which the member
 * subscribers advance after each successful page. One constructor sets the result callback and the
 * other sets only a rank listener.
 */
package com.melsarix.qsc.im.group;

import com.melsarix.qsc.http.ImApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.im.conversation.RankListener;

import rx.schedulers.Schedulers;

public class GroupPresenter implements GroupOperations {

    GroupResultCallback view;
    /**
     * Next member page to request, counted from 1. loadMembers resets it, and each successful
     * member page increments it.
     */
    int page = 1;
    /**
     * Fixed page size sent with every member request.
     */
    private int pageSize = 10;
    /**
     * Set only by the RankListener constructor; the other constructor leaves it null, and this one
     * leaves view null.
     */
    RankListener rankListener;

    public GroupPresenter(GroupResultCallback view) {
        this.view = view;
    }

    public GroupPresenter(RankListener rankListener) {
        this.rankListener = rankListener;
    }

    //得到群用户列表
    @Override
    public void loadMembers(String uuid) {
        // Reset so that a reload starts over. For example, after three loaded pages page is 4;
        // this request asks for page 1, and its success sets page to 2.
        page = 1;
        ImApi accountService = ServiceFactory.createService(ImApi.class, null, true);
        accountService.getGroupUsers(uuid, page, pageSize)
                .map(new MembersMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MembersLoadSubscriber(this));
    }

    @Override
    public void loadMoreMembers(String groupId) {
        ImApi accountService = ServiceFactory.createService(ImApi.class, null, true);
            // Uses the current page without changing it, so a failed request leaves page as it was
            // and a retry asks for the same page.
            accountService.getGroupUsers(groupId, page, pageSize)
                .map(new MoreMembersMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MoreMembersSubscriber(this));
    }

    //退出群
    @Override
    public void exitGroup(String groupId) {

        ImApi accountService = ServiceFactory.createService(ImApi.class, null, true);
        // Leaving the group uses the API's removeGroupUsers endpoint with only the group id.
        accountService.removeGroupUsers(groupId)
                .map(new ExitGroupMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ExitGroupSubscriber(this));
    }

    //移除群成员
    @Override
    public void removeMember(String groupId, String uuid) {

        ImApi accountService = ServiceFactory.createService(ImApi.class, null, true);
        // Removing another member uses the API's exitGroup endpoint with the group id and the
        // member's uuid.
        accountService.exitGroup(groupId, uuid)
                .map(new RemoveMemberMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RemoveMemberSubscriber(this));
    }

    //获取用户在群组中的排名
    @Override
    public void loadUserRank(String groupId) {

        ImApi accountService = ServiceFactory.createService(ImApi.class, null, true);
        // UserRankSubscriber null-checks both view and rankListener, so a rank lookup works with
        // either constructor.
        accountService.getUserRank(groupId)
                .map(new UserRankMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UserRankSubscriber(this));
    }

    //获取群简介
    @Override
    public void loadGroupInfo(String groupId) {
        ImApi accountService = ServiceFactory.createService(ImApi.class, null, true);
        accountService.getGroupInfo(groupId)
                .map(new GroupInfoMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new GroupInfoSubscriber(this));
    }


}
