/*
 * Coordinates the category screen by owning three loaders and acting as the view for each of them.
 * It hands itself to ProjectCategoryModel, BrandCategoryPresenterImpl and BannerPresenterImpl, so
 * their results come back through its show callbacks and are forwarded to the ProjectCategoryView.
 * Project failures hide the active progress indicator and show a load error, while banner and
 * brand failures are only logged.
 */
package com.melsarix.qsc.project.category;

import android.content.Context;

import com.melsarix.qsc.banner.BannerBean;
import com.melsarix.qsc.banner.BannerPresenter;
import com.melsarix.qsc.banner.BannerPresenterImpl;
import com.melsarix.qsc.brand.category.BrandCategoryBean;
import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.project.category.brand.BrandCategoryPresenter;
import com.melsarix.qsc.project.category.brand.BrandCategoryPresenterImpl;
import com.melsarix.qsc.project.category.brand.BrandCategoryView;
import com.melsarix.qsc.util.AppLogger;

import java.util.List;

public class ProjectCategoryPresenterImpl extends BaseSessionHandler
        implements BrandCategoryView, ProjectListView, ProjectCategoryPresenter {

    private ProjectListLoader projectModel;

    private BrandCategoryPresenter brandPresenter;

    private ProjectCategoryView view;

    private BannerPresenter bannerPresenter;

    public ProjectCategoryPresenterImpl(Context context, ProjectCategoryView view) {
        super(context);
        this.view = view;
        // Passing this makes the presenter the target of each loader's callbacks. Nothing loads
        // until one of the load methods is called, so the construction order has no effect.
        this.projectModel = new ProjectCategoryModel(context, this);
        this.brandPresenter = new BrandCategoryPresenterImpl(context, this);
        this.bannerPresenter = new BannerPresenterImpl(context,this);
    }

    @Override
    public void loadBanners(int categoryId) {
        this.bannerPresenter.loadAppBanners(categoryId);
    }

    @Override
    public void loadBrands() {
        this.brandPresenter.loadBrands();
    }

    @Override
    public void loadMoreProjects(int categoryId) {
        this.projectModel.loadMore(categoryId);
    }

    @Override
    public void refreshProjects(int categoryId) {
        this.projectModel.refresh(categoryId);
    }

    @Override
    public void showBanners(List<BannerBean> banners) {
        this.view.showBanners(banners);
    }

    @Override
    public void showError(String errorMsg) {
        // Banner failures are logged at debug level only; the view is not told.
        AppLogger.logDebug("ProjectCategoryPresenterImpl onLoadBannersFailed: " + errorMsg);
    }

    @Override
    public void showMoreProjects(List<ProjectCategoryBean> projects, boolean isLastPage) {
        // Load-more results are appended to the list, while refresh results in showProjects
        // replace it.
        this.view.hideLoadMore();
        this.view.appendProjects(projects, isLastPage);
    }

    @Override
    public void showLoadProjectsError(String errorMsg) {
        this.view.hideLoadMore();
        this.view.showLoadError();
        AppLogger.logDebug("ProjectCategoryPresenterImpl onLoadProjectFailed: " + errorMsg);
    }

    @Override
    public void showProjects(List<ProjectCategoryBean> projects, boolean isLastPage) {
        // Clears the pull-to-refresh indicator, then replaces the whole list.
        this.view.hideRefreshing();
        this.view.showProjects(projects, isLastPage);
    }

    @Override
    public void showRefreshProjectsError(String errorMsg) {
        this.view.hideRefreshing();
        // The same showLoadError is used for both refresh and load-more failures; only the
        // indicator hidden first differs.
        this.view.showLoadError();
        AppLogger.logDebug("ProjectCategoryPresenterImpl onRefreshProjectFailed: " + errorMsg);
    }

    @Override
    public void showBrands(List<BrandCategoryBean> brands) {
        this.view.showBrands(brands);
    }

    @Override
    public void showBrandsError(String errorMsg) {
        AppLogger.logDebug("ProjectCategoryPresenterImpl onLoadBrandsFailed: " + errorMsg);
    }

    @Override
    public void unregisterEvents() {
        this.bannerPresenter.finish();
        this.brandPresenter.finish();
        this.brandPresenter.finish();
    }
}
