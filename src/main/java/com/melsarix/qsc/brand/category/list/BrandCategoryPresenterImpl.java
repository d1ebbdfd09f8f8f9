/*
 * Connects the brand view to the brand list model and a banner presenter, and registers itself as
 * the callback of both. View requests become model or banner calls. Model results come back as
 * callbacks that first stop the matching refresh or load-more indicator, then set the category
 * name, then update the list.
 */
package com.melsarix.qsc.brand.category.list;

import android.content.Context;

import com.melsarix.qsc.banner.BannerBean;
import com.melsarix.qsc.banner.BannerPresenter;
import com.melsarix.qsc.banner.BannerPresenterImpl;
import com.melsarix.qsc.brand.category.BrandCategoryBean;
import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.util.AppLogger;

import java.util.List;

public class BrandCategoryPresenterImpl extends BaseSessionHandler
        implements BrandCategoryLoadCallback, BrandCategoryPresenter {
    private BrandCategoryView view;
    private BrandCategoryModel model;
    private BannerPresenter bannerModel;

    public BrandCategoryPresenterImpl(Context context, BrandCategoryView view) {
        super(context);
        this.view = view;
        this.model = new BrandCategoryModelImpl(context, this);
        this.bannerModel = new BannerPresenterImpl(context, this);
    }

    @Override
    public void setCategory(int categoryId, String categoryName) {
        model.setCategory(categoryId, categoryName);
    }

    @Override
    public void loadBanners() {
        // Uses the category id stored in the model, so setCategory must run before the first
        // banner load.
        bannerModel.loadBrandBanners(model.getCategoryId());
    }

    @Override
    public void refreshBrands() {
        model.reloadFirstPage();
    }

    @Override
    public void loadMoreBrands() {
        model.loadNextPage();
    }

    @Override
    public void showBanners(List<BannerBean> banners) {
        view.showBanners(banners);
    }

    @Override
    public void showError(String message) {
        // Banner failures are only logged; the view is not told.
        AppLogger.logDebug("brand onLoadBannersFailed: " + message);
    }

    @Override
    public void onBrandsAppended(List<BrandCategoryBean> newBrands, boolean isLastPage) {
        view.stopLoadMore();
        view.setCategoryName(model.getCategoryName());
        view.appendBrands(newBrands, isLastPage);
    }

    @Override
    public void onAppendFailed(String message) {
        view.stopLoadMore();
        view.setCategoryName(model.getCategoryName());
        // A failed load keeps the current brands and just rebinds the grid.
        view.notifyDataChanged();
        AppLogger.logDebug("onLoadBrandsFailed: " + message);
    }

    @Override
    public void onBrandsReplaced(List<BrandCategoryBean> brands, boolean isLastPage) {
        view.stopRefresh();
        view.setCategoryName(model.getCategoryName());
        view.replaceBrands(brands, isLastPage);
    }

    @Override
    public void onReplaceFailed(String message) {
        view.stopRefresh();
        view.setCategoryName(model.getCategoryName());
        view.notifyDataChanged();
    }

    @Override
    public void unregisterEvents() {
        bannerModel.finish();
    }
}
