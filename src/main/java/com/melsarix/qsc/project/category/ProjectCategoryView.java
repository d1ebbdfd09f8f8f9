/*
 * Screen contract the presenter drives: it shows banners and brands, replaces or appends the
 * project list with a last-page flag, and hides the refresh and load-more indicators.
 */
package com.melsarix.qsc.project.category;

import com.melsarix.qsc.banner.BannerBean;
import com.melsarix.qsc.brand.category.BrandCategoryBean;
import com.melsarix.qsc.http.base.UserView;

import java.util.List;

public interface ProjectCategoryView extends UserView {

    void showBanners(List<BannerBean> banners);

    void appendProjects(List<ProjectCategoryBean> projectCategoryBeen, boolean isLastPage);

    void hideRefreshing();

    void showBrands(List<BrandCategoryBean> brandCategoryBeans);

    void showProjects(List<ProjectCategoryBean> projectCategoryBeans, boolean isLastPage);

    void hideLoadMore();

    void showLoadError();

}
