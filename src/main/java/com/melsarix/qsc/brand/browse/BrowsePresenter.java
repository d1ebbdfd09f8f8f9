/*
 * Links BrowseView to a CategoryFetcher. loadCategories shows the loading dialog and starts the
 * fetch. The fetcher reports back through the CategoryCallback methods, and each of them hides the
 * loading dialog and sets the unavailable view. A failure reason is only logged and never shown to
 * the user.
 */
package com.melsarix.qsc.brand.browse;

import android.content.Context;

import com.melsarix.qsc.realm.CategoryRealm;
import com.melsarix.qsc.util.AppLogger;

import java.util.List;

public class BrowsePresenter implements CategoryCallback, CategoryPresenter {

    private BrowseView view;
    private CategoryLoader loader;

    public BrowsePresenter(Context context, BrowseView view) {
        this.view = view;
        // The fetcher holds this presenter as its callback.
        this.loader = new CategoryFetcher(context, this);
    }

    @Override
    public void loadCategories() {
        view.showLoading();
        loader.load();
    }

    @Override
    public void unregisterEvents() {
        loader.cancel();
    }

    @Override
    public void onCategoriesLoaded(List<CategoryRealm> categories) {
        view.hideLoading();
        view.showUnavailable(false);
        view.showCategories(categories);
    }

    @Override
    public void onLoadFailed(String reason) {
        view.hideLoading();
        view.showUnavailable(true);
        AppLogger.logDebug("load brand browse category list failed:" + reason);
    }
}
