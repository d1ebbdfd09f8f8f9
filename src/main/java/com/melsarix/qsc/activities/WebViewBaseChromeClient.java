/*
 * Chrome client bound to a WebViewBaseActivity; it keeps the activity reference, but for received
 * titles it only runs the default behaviour.
 */
package com.melsarix.qsc.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient
 */
class WebViewBaseChromeClient extends WebChromeClient {
    final WebViewBaseActivity activity;

    WebViewBaseChromeClient(WebViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The title goes only to the default handler; the activity is not told about it.
        super.onReceivedTitle(view, title);
    }
}
