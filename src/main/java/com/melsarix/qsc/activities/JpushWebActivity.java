/*
 * Shows the page named by the launch intent's "url" extra in the shared WebView base activity,
 * titled with the app name. Both values are set before the base onCreate reads them, and
 * shouldOverrideUrl answers false for every URL.
 */
package com.melsarix.qsc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.melsarix.qsc.R;

public class JpushWebActivity extends WebViewBaseActivity {

    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            String extraUrl = intent.getStringExtra("url");
            // A missing or empty extra, or a missing intent, leaves url null.
            if (extraUrl != null && !extraUrl.isEmpty()) {
                url = intent.getStringExtra("url");
            }
        }
        title = getString(R.string.app_name);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageTitle() {
        return title;
    }

    @Override
    protected String getPageUrl() {
        return url;
    }

    @Override
    protected void readIntent(Intent intent) {

    }

    @Override
    protected boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

}
