/*
 * Actions the brand screen requests: choose a category, load banners, reload or extend the brand
 * list.
 */
package com.melsarix.qsc.brand.category.list;

import com.melsarix.qsc.http.base.SessionHandler;

public interface BrandCategoryPresenter extends SessionHandler {
    void setCategory(int categoryId, String categoryName);
    void loadBanners();
    void refreshBrands();
    void loadMoreBrands();
}
