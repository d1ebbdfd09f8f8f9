/*
 * Screen operations the presenter drives: stop the refresh indicator, show banners or categories,
 * and redraw the list.
 */
package com.melsarix.qsc.brand.category.home;

import com.melsarix.qsc.banner.BannerBean;
import com.melsarix.qsc.http.base.UserView;

import java.util.List;

public interface BrandCategoryHomeView extends UserView {

    void stopRefreshing();

    void showBanners(List<BannerBean> beans);

    void refreshList();

    void showCategories(List<BrandCategoryHomeBean> categories);
}
