/*
 * Connects the browse screen to the category loader, which reports back to this object as its
 * result callback. A load shows the loading indicator and then starts the fetch. Either outcome
 * first hides the indicator and then shows the error panel or clears it and passes the list on.
 */
package com.melsarix.qsc.project.browse;

import android.content.Context;

import com.melsarix.qsc.http.model.CategoryListResponse;
import com.melsarix.qsc.util.AppLogger;

/**
 * 列表展现Presenter实现
 */
public class CategoryBrowsePresenterImpl implements CategoryResultView<CategoryListResponse>, CategoryBrowsePresenter {

    private CategoryBrowseView view;
    private CategoryLoader loader;

    public CategoryBrowsePresenterImpl(Context context, CategoryBrowseView view) {
        this.view = view;
        this.loader = new CategoryListPresenter(context, this);
    }

    @Override
    public void loadCategories() {
        view.showLoading();
        loader.fetchCategories();
    }

    @Override
    public void onError(String error) {
        view.hideLoading();
        view.setUnavailable(true);
        AppLogger.logDebug("load project browse category list failed:" + error);
    }

    @Override
    public void onSuccess(CategoryListResponse result) {
        view.hideLoading();
        view.setUnavailable(false);
        // result.data may be null, in which case showCategories leaves the tabs unchanged.
        view.showCategories(result.data);
    }
}
