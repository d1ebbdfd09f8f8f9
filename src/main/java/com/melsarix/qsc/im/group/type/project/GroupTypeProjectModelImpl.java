/*
 * Fetches pages of projects and a project's groups through ImApi on the io scheduler, delivers
 * results on the Android main thread, and reports every outcome to a ProjectListCallback. Paging
 * state lives in page and pageSize, and each request is added to one CompositeSubscription that
 * finish unsubscribes.
 */
package com.melsarix.qsc.im.group.type.project;

import com.melsarix.qsc.http.ImApi;
import com.melsarix.qsc.http.ServiceFactory;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * the implementation of model interface
 */
public class GroupTypeProjectModelImpl implements GroupTypeProjectModel {
    /**
     * Stored by showGroups and read by GroupsSubscriber when results arrive, so it holds whichever
     * project was requested last.
     */
    GroupTypeProjectBean selectedProject;
    ProjectListCallback callback;

    /**
     * Next page to request, starting at 1; refresh resets it and each successful response adds
     * one.
     */
    private int page;

    private int pageSize;

    /**
     * Every request started here, so finish cancels those still running.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public GroupTypeProjectModelImpl(ProjectListCallback callback) {
        this.callback = callback;
        this.page = 1;
        this.pageSize = 10;
    }

    private Observable<List<GroupTypeProjectBean>> requestProjects() {
        // page and pageSize are read when this is called, not when the response arrives; the
        // mapper turns a server error into onError.
        return ServiceFactory.createService(ImApi.class, null, true).getImProjects(page, pageSize)
                .map(new ProjectsResponseMapper(this))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void loadMore() {
        subscriptions.add(requestProjects().subscribe(new LoadMoreSubscriber()));
    }

    @Override
    public void refresh() {
        // Resets to the first page; after success page becomes 2, so the next loadMore asks for
        // page 2 with ten items.
        page = 1;
        subscriptions.add(requestProjects().subscribe(new RefreshSubscriber()));
    }

    @Override
    public void showGroups(GroupTypeProjectBean project) {
        this.selectedProject = project;
        String projectId = project.getUuid();
        subscriptions.add(ServiceFactory.createService(ImApi.class, null, true).getProjectGroups(projectId)
                .map(new GroupsResponseMapper(this))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new GroupsSubscriber(this)));
    }

    @Override
    public void finish() {
        subscriptions.unsubscribe();
    }

    class RefreshSubscriber extends Subscriber<List<GroupTypeProjectBean>> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            callback.onProjectsFailed(e.getMessage());
        }

        @Override
        public void onNext(List<GroupTypeProjectBean> groupTypeProjectBeen) {
            // Advances only on success, so a failed request leaves page unchanged and the next
            // call asks for the same page again.
            page++;
            callback.onProjectsLoaded(groupTypeProjectBeen);
        }
    }

    class LoadMoreSubscriber extends Subscriber<List<GroupTypeProjectBean>> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            callback.onMoreProjectsFailed(e.getMessage());
        }

        @Override
        public void onNext(List<GroupTypeProjectBean> groupTypeProjectBeen) {
            page++;
            callback.onMoreProjectsLoaded(groupTypeProjectBeen);
        }
    }
}
