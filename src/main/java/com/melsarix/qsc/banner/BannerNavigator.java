package com.melsarix.qsc.banner;

import com.melsarix.qsc.http.base.UserView;

/**
 * The banner page: it opens the banner's address in its WebView.
 */
public interface BannerNavigator extends UserView {

    void openUrl(String url);

}
