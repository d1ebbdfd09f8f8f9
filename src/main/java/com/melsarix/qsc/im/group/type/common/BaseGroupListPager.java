/*
 * Loads one type of groups page by page and joins a group for the logged-in user, reporting each
 * outcome to the GroupListCallback given at construction. requestGroups builds the request both
 * paging methods share: it fetches a page on the io scheduler, turns a response carrying an error
 * text into a ServerException, and delivers the data list on the main thread. refresh asks for
 * page 1, while loadMore asks for the page held in the counter. joinGroup reads the user's uuid
 * from Realm first and calls the server only when one is found.
 */
package com.melsarix.qsc.im.group.type.common;

import android.text.TextUtils;

import com.melsarix.qsc.http.ImApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.GroupJoinResponse;
import com.melsarix.qsc.http.model.GroupTypeCommonResponse;
import com.melsarix.qsc.im.common.GroupsInfoBean;
import com.melsarix.qsc.realm.UserRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;
import com.melsarix.qsc.util.ErrorUtils;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Pages through the groups of the type named by getRequestPath ("partner", "consult") with
 * ImApi.getGroupsByType, and joins groups with ImApi.joinGroup. Every result goes to the callback.
 */
public abstract class BaseGroupListPager implements GroupListPager {

    private final GroupListCallback callback;

    /**
     * The 1-based page of the next request. Only a successful page moves it on, so a failed
     * load-more asks for the same page again.
     */
    private int page = 1;

    public BaseGroupListPager(GroupListCallback callback) {
        this.callback = callback;
    }

    /**
     * The group type, the last path segment of im/groups/{type}.
     */
    protected abstract String getRequestPath();

    /**
     * Each call creates a new service and request; unsubscribeOn(io) moves the unsubscribe work
     * off the thread that cancels.
     */
    private Observable<List<GroupsInfoBean>> requestGroups(int page) {
        return ServiceFactory.createService(ImApi.class, null, true).getGroupsByType(getRequestPath(), page)
                .map(new Func1<GroupTypeCommonResponse, List<GroupsInfoBean>>() {
                    @Override
                    public List<GroupsInfoBean> call(GroupTypeCommonResponse response) {
                        // An error text becomes a ServerException, so the subscriber's onError
                        // passes the server's text to the callback; otherwise data, possibly null,
                        // is passed on unchanged.
                        if (!TextUtils.isEmpty(response.error)) {
                            throw new ServerException(response.error);
                        }
                        return response.data;
                    }
                })
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void refresh() {
        requestGroups(1).subscribe(new Subscriber<List<GroupsInfoBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                callback.onGroupsFailed(e.getMessage());
            }

            @Override
            public void onNext(List<GroupsInfoBean> groups) {
                // Set to 2 rather than incremented, so a refresh after several load-mores restarts
                // paging: a counter at 5 becomes 2, and the next loadMore asks for page 2.
                page = 2;
                callback.onGroupsLoaded(groups);
            }
        });
    }

    @Override
    public void loadMore() {
        requestGroups(page).subscribe(new Subscriber<List<GroupsInfoBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                callback.onMoreGroupsFailed(e.getMessage());
            }

            @Override
            public void onNext(List<GroupsInfoBean> groups) {
                page++;
                callback.onMoreGroupsLoaded(groups);
            }
        });
    }

    @Override
    public void joinGroup(final GroupsInfoBean group) {
        String userUuid = null;
        // The Realm is closed in finally even if getUser throws, and the uuid String is read out
        // before closing, since managed Realm objects cannot be read after their Realm is closed.
        Realm realm = RealmHelper.getDefaultRealm();
        try {
            UserRealm user = RealmConstants.Account.getUser(realm);
            if (user != null) {
                userUuid = user.getUuid();
            }
        } finally {
            realm.close();
        }
        // No stored user, or an empty uuid, ends here with a failure and no network call.
        if (TextUtils.isEmpty(userUuid)) {
            callback.onJoinFailed("请先登录");
            return;
        }
        ServiceFactory.createService(ImApi.class, null, true).joinGroup(group.getId(), userUuid)
                .map(new Func1<GroupJoinResponse, GroupJoinResponse.DataEntity>() {
                    @Override
                    public GroupJoinResponse.DataEntity call(GroupJoinResponse response) {
                        if (!TextUtils.isEmpty(response.error)) {
                            throw new ServerException(response.error);
                        }
                        return response.data;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<GroupJoinResponse.DataEntity>>() {
                    @Override
                    public Observable<GroupJoinResponse.DataEntity> call(Throwable e) {
                        // Any error, including the ServerException above, is replaced by the
                        // Observable that ErrorUtils.errorObservable builds from it and a default
                        // message; an error it signals reaches onError below.
                        return ErrorUtils.errorObservable(e, "加入群组失败");
                    }
                })
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupJoinResponse.DataEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onJoinFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(GroupJoinResponse.DataEntity data) {
                        // Null data or joined false counts as a failure with a fixed message. On
                        // success the passed-in bean itself is marked joined, so a list holding
                        // that same object shows the new state once it rebinds.
                        if (data != null && data.joined) {
                            group.setJoined(true);
                            callback.onGroupJoined(group);
                        } else {
                            callback.onJoinFailed("群组已满");
                        }
                    }
                });
    }
}
