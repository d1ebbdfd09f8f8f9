/*
 * Chrome client for the description page; it passes received titles straight on to the default
 * WebChromeClient handling.
 */
package com.melsarix.qsc.activities.project;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DescriptionChromeClient extends WebChromeClient {

    final ProjectDetailDescriptionActivity activity;

    DescriptionChromeClient(ProjectDetailDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
    }
}
