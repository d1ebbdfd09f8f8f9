/*
 * Drives the description WebView so that every link loads in the same view, with each page load
 * wrapped in the activity's showLoading and hideLoading calls.
 */
package com.melsarix.qsc.activities.project;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the description's links inside the WebView and shows the loading dialog while a page
 * loads.
 */
class DescriptionWebClient extends WebViewClient {

    final ProjectDetailDescriptionActivity activity;

    DescriptionWebClient(ProjectDetailDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the address itself rather than pass it to another
        // app.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.hideLoading();
    }
}
