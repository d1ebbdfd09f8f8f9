/*
 * Shows the about page inside the shared WebView base activity. The title comes from a string
 * resource set before the base onCreate, the URL is passed through Hosts.url, and
 * shouldOverrideUrl answers false for every URL.
 */
package com.melsarix.qsc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.util.Hosts;

public class IntroduceActivity extends WebViewBaseActivity {

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title is read by the base class's onCreate, so it is set before it.
        title = getResources().getString(R.string.app_about);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageTitle() {
        return title;
    }

    @Override
    protected String getPageUrl() {
        return Hosts.url("https://api.app.example/about");
    }

    @Override
    protected void readIntent(Intent intent) {

    }

    @Override
    protected boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }
}
