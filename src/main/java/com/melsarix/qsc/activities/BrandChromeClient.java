/*
 * Chrome client for BrandDetailActivity that keeps a reference to the activity and passes received
 * page titles straight to the default WebChromeClient handling.
 */
package com.melsarix.qsc.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrandChromeClient extends WebChromeClient {
    final BrandDetailActivity activity;

    BrandChromeClient(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
