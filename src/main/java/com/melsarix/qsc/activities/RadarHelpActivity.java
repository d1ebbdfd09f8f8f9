/*
 * WebViewBaseActivity subclass that shows one fixed page, built through Hosts.url, under a fixed
 * title. It reads no intent extras.
 */
package com.melsarix.qsc.activities;

import android.content.Intent;
import android.webkit.WebView;

import com.melsarix.qsc.util.Hosts;

public class RadarHelpActivity extends WebViewBaseActivity {
    @Override
    protected void readIntent(Intent intent) {

    }

    @Override
    protected String getPageTitle() {
        return "项目雷达图";
    }

    @Override
    protected String getPageUrl() {
        return Hosts.url("https://api.crowdfunding.example/risk");
    }

    /**
     * Returning false skips the base class's check for its custom scheme.
     */
    @Override
    protected boolean shouldOverrideUrl(WebView webView, String url) {
        return false;
    }
}
