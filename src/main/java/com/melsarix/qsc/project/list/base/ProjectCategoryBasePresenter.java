/*
 * Screen-facing presenter for paged project lists. refresh and loadMore are forwarded to the list
 * presenter a subclass supplies, and results come back through the callback methods here. Each
 * callback hides the matching progress indicator first. It then replaces the list, appends to it,
 * or shows the error state and logs the message.
 */
package com.melsarix.qsc.project.list.base;

import android.content.Context;

import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.project.category.ProjectCategoryBean;
import com.melsarix.qsc.util.AppLogger;

import java.util.List;

/**
 * 项目列表的基础Presenter，封装加载等通用逻辑
 */
public abstract class ProjectCategoryBasePresenter extends BaseSessionHandler
        implements ProjectCategoryListCallback, ProjectCategoryPresenter {

    private ProjectCategoryUiView view;

    public ProjectCategoryBasePresenter(Context context, ProjectCategoryUiView view) {
        super(context);
        this.view = view;
    }

    /**
     * Subclasses return the list presenter that performs refresh and loadMore.
     */
    protected abstract ProjectCategoryListView getPresenter();

    @Override
    public void loadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void refresh() {
        getPresenter().refresh();
    }

    @Override
    public void onLoadMoreSucceeded(List<ProjectCategoryBean> projects) {
        view.hideLoadMore();
        view.appendProjects(projects);
    }

    @Override
    public void onLoadMoreFailed(String error) {
        view.hideLoadMore();
        view.showError();
        AppLogger.logDebug("ProjectTypeCommonPresenterImpl onLoadProjectFailed: " + error);
    }

    @Override
    public void onRefreshSucceeded(List<ProjectCategoryBean> projects) {
        view.hideRefreshing();
        view.showProjects(projects);
    }

    @Override
    public void onRefreshFailed(String error) {
        view.hideRefreshing();
        view.showError();
        AppLogger.logDebug("ProjectTypeCommonPresenterImpl onRefreshProjectFailed: " + error);
    }

}
