/*
 * Shows a brand page in a WebView inside a pull-to-refresh layout. The activity is also the
 * RedirectView for a RedirectIntentHandler, and its openUrl loads a given URL into the WebView.
 * onCreate builds the refresh layout and WebView first, then requestPermissions creates the
 * handler and starts a refresh. The first refresh passes the launch intent to the handler; later
 * refreshes reload the current page. The toolbar back button and the hardware back key both walk
 * the WebView history before closing the activity.
 */
package com.melsarix.qsc.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.melsarix.library.widget.refreshlayout.BGARefreshLayout;
import com.melsarix.library.widget.refreshlayout.RefreshViewHolder;
import com.melsarix.qsc.R;
import com.melsarix.qsc.activities.project.ProjectDetailActivity;
import com.melsarix.qsc.base.BaseActivity;
import com.melsarix.qsc.brand.redirect.RedirectIntentHandler;
import com.melsarix.qsc.brand.redirect.RedirectView;
import com.melsarix.qsc.brand.redirect.UrlRedirector;

public class BrandDetailActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, RedirectView {

    BGARefreshLayout refreshLayout;
    private RedirectIntentHandler presenter;
    /**
     * Starts true and is cleared by the first refresh callback; it selects between resolving the
     * intent and reloading the page.
     */
    private boolean firstLoad = true;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_detail);

        initRefreshLayout();

        initWebView();

        // Must come after initRefreshLayout and initWebView, because it starts a refresh whose
        // callback uses both the refresh layout and webView.
        requestPermissions();
    }

    private void requestPermissions() {
        // The handler is created before the refresh starts, because the refresh callback calls it.
        presenter = new UrlRedirector(this);
        startRefreshing();
    }

    private void initWebView() {
        findViewById(R.id.back).setOnClickListener(this);

        webView = (WebView) findViewById(R.id.webView);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up, lets pages loaded over HTTPS pull in HTTP resources;
            // setMixedContentMode does not exist before API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebChromeClient(new BrandChromeClient(BrandDetailActivity.this));
        webView.setWebViewClient(new BrandWebViewClient(BrandDetailActivity.this));
    }


    private void initRefreshLayout() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.layout_refresh);
        RefreshViewHolder loadMoreViewHolder = new RefreshViewHolder(this, false);
        refreshLayout.setRefreshViewHolder(loadMoreViewHolder);
        // The delegate receives the begin-refreshing and load-more callbacks implemented below.
        refreshLayout.setDelegate(this);

    }

    void openProjectDetail(String uuid) {

        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        openActivity(ProjectDetailActivity.class, bundle);
    }

    /**
     * Returns the position of the first "project/" in uri, or -1 when it is absent; for example,
     * "a/project/7" gives 2.
     */
    int findProjectIndex(String uri) {
        int index = uri.indexOf("project/");
        return index;
    }

    @Override
    public void openUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Steps back through the page history first, and closes the activity only when
                // there is no earlier page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key acts, so key repeats can't skip back several pages;
        // returning true stops the default back handling from also finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The first refresh resolves the page from the intent; later ones reload it
        if (firstLoad)
            presenter.handleIntent(getIntent());
        else
            webView.reload();
        firstLoad = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Returning false declines load-more, so only pull-to-refresh is used.
        return false;
    }

    public void startRefreshing() {


        refreshLayout.beginRefreshing();
    }
}
