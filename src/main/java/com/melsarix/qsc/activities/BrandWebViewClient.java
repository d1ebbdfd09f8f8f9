/*
 * Web view client for BrandDetailActivity that catches URLs for which the activity's
 * findProjectIndex reports a match and opens them through openProjectDetail instead of loading
 * them. It also stops the activity's pull-to-refresh indicator when a page finishes loading.
 */
package com.melsarix.qsc.activities;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrandWebViewClient extends WebViewClient {
    final BrandDetailActivity activity;

    BrandWebViewClient(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean shouldOverrideUrlLoading;

        int index = activity.findProjectIndex(url);
        if (index != -1) {
            // A match index is moved 8 characters further and the rest of the URL is passed on.
            // For example, an index of 10 makes the passed string start at character 18. Returning
            // true keeps the web view from loading the URL itself.
            index += 8;
            url = url.substring(index);
            activity.openProjectDetail(url);
            shouldOverrideUrlLoading = true;
        } else {
            shouldOverrideUrlLoading = super.shouldOverrideUrlLoading(view, url);
        }

        return shouldOverrideUrlLoading;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Stops the refresh indicator once the page has finished loading.
        activity.refreshLayout.endRefreshing();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
