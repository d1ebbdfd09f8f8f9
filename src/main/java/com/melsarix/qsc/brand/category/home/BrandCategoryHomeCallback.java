/*
 * Receives the outcome of the brand category request and, through BannerView, banner results as
 * well.
 */
package com.melsarix.qsc.brand.category.home;

import com.melsarix.qsc.banner.BannerView;

import java.util.List;

public interface BrandCategoryHomeCallback extends BannerView {

    void onBrandsFailed(String error);

    void onBrandsLoaded(List<BrandCategoryHomeBean> categories);
}
