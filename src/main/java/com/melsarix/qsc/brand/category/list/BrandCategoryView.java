/*
 * Screen operations the presenter drives: end the refresh or load-more indicators, replace or
 * append brand pages, rebind, and show the category name and banners.
 */
package com.melsarix.qsc.brand.category.list;

import com.melsarix.qsc.banner.BannerBean;
import com.melsarix.qsc.brand.category.BrandCategoryBean;
import com.melsarix.qsc.http.base.UserView;

import java.util.List;

public interface BrandCategoryView extends UserView {
    void stopRefresh();

    void appendBrands(List<BrandCategoryBean> newBrands, boolean isLastPage);

    /** Stop load more */
    void stopLoadMore();

    void replaceBrands(List<BrandCategoryBean> brands, boolean isLastPage);

    void notifyDataChanged();

    void setCategoryName(String categoryName);

    void showBanners(List<BannerBean> banners);
}
