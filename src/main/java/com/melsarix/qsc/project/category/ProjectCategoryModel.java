/*
 * Loads pages of projects for one category over HTTP, stores each fetched page in Realm, and
 * reports the page's beans to a ProjectListView. refresh and loadMore both build the same request
 * through fetchPage. ProjectResponseMapper then saves and converts the response,
 * ProjectErrorHandler replaces failures, and the two inner subscribers deliver results on the main
 * thread. The page counter is shared state: refresh resets it to 1, and either subscriber advances
 * it after a full page that is not the last, so the next loadMore asks for the following page.
 */
package com.melsarix.qsc.project.category;

import android.content.Context;

import com.google.gson.Gson;
import com.melsarix.qsc.http.ProjectApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.realm.ProjectRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.util.GsonFactory;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProjectCategoryModel extends BaseHttpHandler implements ProjectListLoader {

    /**
     * Items requested per page. It is package-private because ProjectResponseMapper reads it to
     * judge the last page and ProjectCategoryModel uses it to cap the beans.
     */
    int pageSize;

    /**
     * One-based page number sent with the next request.
     */
    private int page;

    private ProjectListView view;

    public ProjectCategoryModel(Context context, ProjectListView view) {
        super(context);
        this.view = view;
        page = 1;
        pageSize = 9;
    }

    @Override
    public void loadMore(int categoryId) {
        // Requests the current page without resetting it; LoadMoreSubscriber decides whether the
        // counter moves on.
        fetchPage(categoryId).subscribe(new LoadMoreSubscriber());
    }


    @Override
    public void refresh(int categoryId) {
        // Must be reset before fetchPage, because the request reads page at the moment it is
        // built.
        page = 1;
        fetchPage(categoryId)
                .subscribe(new RefreshSubscriber());
    }

    /**
     * Network work runs on the io scheduler and results are observed on the Android main thread,
     * so the subscribers may touch the view directly. The page and pageSize values are passed by
     * value when the call is made, so later counter changes do not affect a request already built.
     */
    private Observable<PageResult> fetchPage(int categoryId) {
        Gson gson = GsonFactory.createRealmGson();
        ProjectApi api = ServiceFactory.createService(ProjectApi.class, gson);
        return api.getProjectsByCategory(categoryId, page, pageSize)
                .map(new ProjectResponseMapper(this))
                .onErrorResumeNext(new ProjectErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs inside the map step, before the switch to the main thread. Null entries are dropped,
     * and an empty list skips opening Realm. copyToRealmOrUpdate updates records whose primary
     * keys already exist, and the Realm is closed in finally whether or not the transaction
     * succeeds.
     */
    void saveToRealm(List<ProjectRealm> projects) {
        projects = filterNulls(projects);
        if (!projects.isEmpty()) {
            Realm realm = getRealm();
            try {
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(projects);
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        }
    }

    private List<ProjectRealm> filterNulls(List<ProjectRealm> projects) {
        List<ProjectRealm> good = new ArrayList<>();
        for (ProjectRealm r : projects) {
            if (r != null) {
                good.add(r);
            }
        }
        return good;
    }

    /**
     * Converts at most pageSize projects, pairing each with its first image. For example, 12
     * projects with pageSize 9 yield 9 beans; all 12 were already saved to Realm, but only 9 reach
     * the view.
     */
    List<ProjectCategoryBean> toCategoryBeans(List<ProjectRealm> projects) {
        int projectsCount = projects.size();
        if (projectsCount > pageSize) {
            projectsCount = pageSize;
        }
        List<ProjectCategoryBean> result = new ArrayList<>(projectsCount);
        for (int i = 0; i < projectsCount; i++) {
            ProjectRealm project = projects.get(i);
            String picture = RealmConstants.Project.getFirstImage(project);
            ProjectCategoryBean bean = new ProjectCategoryBean(project, picture);
            result.add(bean);
        }
        return result;
    }

    @Override
    public void finish() {

    }


    class LoadMoreSubscriber extends Subscriber<PageResult> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Only the message text reaches the view.
            view.showLoadProjectsError(e.getMessage());
        }

        @Override
        public void onNext(PageResult pageResult) {
            List<ProjectCategoryBean> projects = pageResult.items;
            int projectCount = projects.size();
            // The counter moves on only for a full page that is not the last. The mapper marks a
            // page as last when it holds no more than pageSize items, so this happens only when
            // the server sent more than pageSize. For example, 10 items with pageSize 9 give 9
            // beans and isLastPage false, so page goes from 1 to 2.
            if (!pageResult.isLastPage && projectCount == pageSize) {
                page += 1;
            }
            view.showMoreProjects(pageResult.items, pageResult.isLastPage);
        }
    }


    class RefreshSubscriber extends Subscriber<PageResult> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            view.showRefreshProjectsError(e.getMessage());
        }

        @Override
        public void onNext(PageResult pageResult) {
            List<ProjectCategoryBean> projects = pageResult.items;
            int projectCount = projects.size();
            // Same rule as loading more; after refresh resets to 1, a full page that is not the
            // last moves the counter to 2.
            if (!pageResult.isLastPage && projectCount == pageSize) {
                page += 1;
            }
            view.showProjects(pageResult.items, pageResult.isLastPage);
        }
    }

    /**
     * Non-static inner class, so it is built as model.new PageResult. It carries one page of beans
     * plus the last-page flag that is passed through to the view.
     */
    class PageResult {

        public final boolean isLastPage;

        public final List<ProjectCategoryBean> items;

        public PageResult(List<ProjectCategoryBean> items, boolean isLastPage) {
            this.items = items;
            this.isLastPage = isLastPage;
        }

    }

}
