/*
 * Callbacks through which the brand model returns a loaded page or a failure message to its
 * presenter, on an append path for next-page loads and a replace path for first-page reloads.
 */
package com.melsarix.qsc.brand.category.list;

import com.melsarix.qsc.banner.BannerView;
import com.melsarix.qsc.brand.category.BrandCategoryBean;

import java.util.List;

public interface BrandCategoryLoadCallback extends BannerView {
    void onBrandsAppended(List<BrandCategoryBean> newBrands, boolean isLastPage);
    void onAppendFailed(String message);
    void onBrandsReplaced(List<BrandCategoryBean> brands, boolean isLastPage);
    void onReplaceFailed(String message);
}
