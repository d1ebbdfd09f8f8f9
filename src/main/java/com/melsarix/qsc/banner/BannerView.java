package com.melsarix.qsc.banner;

import java.util.List;

/**
 * Receives the banners a BannerPresenter loaded, or the message of a failed load.
 */
public interface BannerView {

    void showBanners(List<BannerBean> banners);

    void showError(String errorMsg);

}
