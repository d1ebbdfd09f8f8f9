package com.melsarix.qsc.banner;

import android.content.Intent;
import android.text.TextUtils;

/**
 * Opens the "url" extra of the banner page. A missing or empty url only refreshes the view.
 */
public class BannerIntentHandler implements IntentHandler {

    private BannerNavigator navigator;

    public BannerIntentHandler(BannerNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void handleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            navigator.refreshView();
        } else {
            navigator.openUrl(url);
        }
    }
}
