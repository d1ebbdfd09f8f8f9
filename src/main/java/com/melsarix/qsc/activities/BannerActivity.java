/*
 * Screen that shows a banner page in a WebView with JavaScript enabled and custom chrome and page
 * clients. The views are set up first and the presenter second, so webView already exists when
 * BannerIntentHandler handles the starting intent and any openUrl call reaches it.
 */
package com.melsarix.qsc.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.banner.BannerIntentHandler;
import com.melsarix.qsc.banner.BannerNavigator;
import com.melsarix.qsc.banner.IntentHandler;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

public class BannerActivity extends ParallaxSwipeBackActivity implements BannerNavigator {

    private WebView webView;
    private IntentHandler presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new BannerIntentHandler(this);
        presenter.handleIntent(getIntent());
    }

    private void initViews() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new BannerChromeClient(this));
        webView.setWebViewClient(new BannerWebViewClient(this));
        String userAgentString = webView.getSettings().getUserAgentString();
        // Keeps the WebView's default user agent and appends the " QSC_Android/3.0" token to it.
        webView.getSettings().setUserAgentString(userAgentString + " QSC_Android/3.0");
    }

    @Override
    public void openUrl(String url) {
        // Every URL the presenter chooses is loaded into the same WebView.
        webView.loadUrl(url);
    }
}
