package com.melsarix.qsc.banner;

/**
 * Receives a click on a banner page.
 */
public interface OnBannerClickListener {

    void onBannerClick(BannerBean banner);

}
