/*
 * Entry point the screen calls to reload its brand category content.
 */
package com.melsarix.qsc.brand.category.home;

import com.melsarix.qsc.http.base.SessionHandler;

public interface BrandCategoryHomePresenter extends SessionHandler {

    void refreshBrandCategories();
}
