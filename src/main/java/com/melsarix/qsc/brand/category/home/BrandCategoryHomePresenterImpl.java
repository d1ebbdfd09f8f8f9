/*
 * Coordinates loading for the home screen. refreshBrandCategories starts a banner load through
 * BannerPresenterImpl and a category load through BrandCategoryHomeRepository, and both report
 * back to this object as their callback. Results are passed to the view. Only the category outcome
 * stops the refresh indicator, while banner errors are just logged. unregisterEvents finishes both
 * loaders.
 */
package com.melsarix.qsc.brand.category.home;

import android.content.Context;

import com.melsarix.qsc.banner.BannerBean;
import com.melsarix.qsc.banner.BannerPresenter;
import com.melsarix.qsc.banner.BannerPresenterImpl;
import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.util.AppLogger;

import java.util.List;

public class BrandCategoryHomePresenterImpl extends BaseSessionHandler implements BrandCategoryHomeCallback,
        BrandCategoryHomePresenter {

    private BrandCategoryHomeView view;
    private BrandCategoryHomeLoader loader;
    private BannerPresenter bannerPresenter;

    public BrandCategoryHomePresenterImpl(Context context, BrandCategoryHomeView view) {
        super(context);
        this.view = view;

        loader = new BrandCategoryHomeRepository(context, this);
        bannerPresenter = new BannerPresenterImpl(context, this);
    }

    @Override
    public void refreshBrandCategories() {
        bannerPresenter.loadBrandBanners(0);

        loader.loadBrandCategories();
    }

    @Override
    public void showBanners(List<BannerBean> beans) {
        view.showBanners(beans);
    }

    @Override
    public void showError(String error) {
        AppLogger.logDebug("brand onLoadBannersFailed: " + error);
    }

    @Override
    public void onBrandsLoaded(List<BrandCategoryHomeBean> categories) {
        view.stopRefreshing();
        view.showCategories(categories);
    }

    @Override
    public void onBrandsFailed(String error) {
        view.stopRefreshing();
        // On failure the list is redrawn with whatever data the adapter already holds.
        view.refreshList();

        AppLogger.logDebug("onRefreshBrandsFailed: " + error);
    }

    @Override
    public void unregisterEvents() {
        bannerPresenter.finish();
        loader.finish();
    }

}
