/*
 * Web client that leaves URL-loading decisions to its WebViewBaseActivity and shows or hides that
 * activity's loading indicator as pages start and finish, but only after the activity's loaded
 * flag is true.
 */
package com.melsarix.qsc.activities;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient
 */
class WebViewBaseClient extends WebViewClient {
    final WebViewBaseActivity activity;

    WebViewBaseClient(WebViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The activity's answer is returned unchanged: true stops the WebView from loading the URL
        // itself.
        return activity.shouldOverrideUrl(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // While loaded is false, page events leave the indicator as it is.
        if (activity.loaded) {
            activity.hideLoading();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (activity.loaded) {
            activity.showLoading();
        }
    }
}
