/*
 * Runs paged project list requests with RxJava and reports results to a
 * ProjectCategoryListCallback. Subclasses supply the request through createRequest and persistence
 * through storeProjects. refresh and loadMore build the same chain with different mappers and
 * subscribers, subscribing on the io scheduler and observing on the main thread. Both paths share
 * the page counter: refresh resets it to 1, and every successful delivery advances it by one.
 */
package com.melsarix.qsc.project.list.base;

import android.content.Context;

import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.http.model.ProjectListResponse;
import com.melsarix.qsc.project.category.ProjectCategoryBean;
import com.melsarix.qsc.realm.ProjectRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 项目类别
 */
public abstract class ProjectCategoryListPresenter extends BaseHttpHandler implements ProjectCategoryListView {

    private ProjectCategoryListCallback callback;
    /**
     * Next page to request, starting at 1; subclasses can read it through getPage.
     */
    private int page;
    private int pageSize;

    public ProjectCategoryListPresenter(Context context, ProjectCategoryListCallback callback) {
        super(context);
        this.callback = callback;

        this.page = 1;
        this.pageSize = 10;
    }

    protected int getPage() {
        return page;
    }

    protected int getPageSize() {
        return pageSize;
    }

    protected abstract void storeProjects(List<ProjectRealm> projects);

    /**
     * Returns a new list with the null entries dropped and order kept; an empty input gives an
     * empty list.
     */
    protected List<ProjectRealm> filterNulls(List<ProjectRealm> projects) {
        List<ProjectRealm> validProjects = new ArrayList<>();
        for (ProjectRealm project : projects) {
            if (project != null) {
                validProjects.add(project);
            }
        }
        return validProjects;
    }

    protected abstract Observable<ProjectListResponse> createRequest();

    @Override
    public void refresh() {
        // Reset before createRequest, so a request built from getPage asks for page 1.
        page = 1;
        createRequest()
                .map(new RefreshResponseMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RefreshSubscriber());
    }

    @Override
    public void loadMore() {
        // Uses the current page without resetting it; after a refresh of page 1 succeeds, the
        // first loadMore sees page 2.
        createRequest()
                .map(new LoadMoreResponseMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreSubscriber());
    }

    /*
     * 提取默认项目的封面
     */
    final List<ProjectCategoryBean> toCategories(List<ProjectRealm> items) {
        // Builds one bean per project in the same order, each paired with the cover string
        // returned by getFirstImage.
        int size = items.size();
        List<ProjectCategoryBean> bannerItems = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ProjectRealm project = items.get(i);
            String cover = RealmConstants.Project.getFirstImage(project);
            bannerItems.add(new ProjectCategoryBean(project, cover));
        }
        return bannerItems;
    }

    /*
     * 订阅下拉刷新
     */
    class RefreshSubscriber extends Subscriber<List<ProjectCategoryBean>> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            callback.onRefreshFailed(e.getMessage());
        }

        @Override
        public void onNext(List<ProjectCategoryBean> projects) {
            // Advances only on success, so a failed request leaves the page unchanged for the next
            // attempt.
            page++;
            callback.onRefreshSucceeded(projects);
        }
    }

    /*
     * 上拉加载
     */
    class LoadMoreSubscriber extends Subscriber<List<ProjectCategoryBean>> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            callback.onLoadMoreFailed(e.getMessage());
        }

        @Override
        public void onNext(List<ProjectCategoryBean> projects) {
            page++;
            callback.onLoadMoreSucceeded(projects);
        }
    }
}
