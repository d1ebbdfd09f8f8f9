package com.melsarix.qsc.banner;

import com.melsarix.qsc.http.base.Finishable;

/**
 * Loads the promo banners of a project category or of a brand page. finish cancels loads still in
 * progress.
 */
public interface BannerPresenter extends Finishable {

    /**
     * Banners shown above the projects of a category (0 is the recommend tab).
     */
    void loadAppBanners(int categoryId);

    /**
     * Banners shown above a brand category (0 is the brand home page).
     */
    void loadBrandBanners(int id);

}
