/*
 * Base screen that shows one web page under a toolbar. onCreate first lets the subclass read its
 * intent, then asks for the title and URL, and only then builds the WebView, so getPageTitle and
 * getPageUrl can rely on values read in readIntent. The WebView is created in code with the
 * application context, added to a container, and removed and destroyed in onDestroy.
 * shouldOverrideUrl lets a page close the screen through a custom scheme, and subclasses can
 * replace it.
 */
package com.melsarix.qsc.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

public abstract class WebViewBaseActivity extends ParallaxSwipeBackActivity {
	private FrameLayout container;
	private WebView webView;
	private String pageUrl;
	private String pageTitle;
	/**
	 * Package-private flag that setLoaded changes. onCreate starts it as true.
	 */
	boolean loaded;

	protected void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	protected boolean shouldOverrideUrl(WebView webView, String url) {
		boolean consumed = false;

		// Only a URI with scheme qst-invest and path exactly /kill-webview is consumed: it sets
		// RESULT_OK, closes the screen and returns true. Any other path under that scheme returns
		// false.
		if (!TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			if (uri.getScheme().equals("qst-invest")) {
				String path = uri.getPath();
				if (!TextUtils.isEmpty(path)) {
					if (path.equals("/kill-webview")) {
						setResult(RESULT_OK);
						closeWebView();
						consumed = true;
					}
				}
			}
		}

		return consumed;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_webview);
		readIntent(getIntent());

		pageTitle = getPageTitle();
		pageUrl = getPageUrl();
		this.loaded = true;
		initWebView();
	}

	private void initWebView() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(pageTitle);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		webView = new WebView(getApplicationContext());
		container = (FrameLayout) findViewById(R.id.content_container);
		container.addView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebViewBaseChromeClient(this));
		webView.setWebViewClient(new WebViewBaseClient(this));
		webView.loadUrl(pageUrl);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// Up steps back through the page history first and finishes only when no history is
			// left.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the WebView from the container before destroying it, so the layout no longer
		// holds a destroyed view.
		if (container != null) {
			container.removeAllViews();
		}
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
	}

	protected abstract void readIntent(Intent intent);

	protected abstract String getPageTitle();

	protected abstract String getPageUrl();
}
