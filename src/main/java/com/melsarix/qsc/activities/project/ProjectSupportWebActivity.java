/*
 * Web page for completing a project payment, started for result by ProjectSupportActivity. It
 * reads url, title and uuid from the intent, serves them through getPageUrl and getPageTitle, and
 * watches navigation for a qst-invest link. That link ends the page with RESULT_OK and, when an
 * order id is present, also opens the payment state screen.
 */
package com.melsarix.qsc.activities.project;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;

import com.melsarix.qsc.activities.WebViewBaseActivity;

public class ProjectSupportWebActivity extends WebViewBaseActivity {

    private String url, title, uuid;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so the fields already hold values if the base
        // setup calls getPageUrl or getPageTitle. An absent or empty extra leaves its field null.
        Intent intent = getIntent();
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("url"))) {
                url = intent.getStringExtra("url");
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
                title = intent.getStringExtra("title");
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("uuid"))) {
                uuid = intent.getStringExtra("uuid");
            }
        }
        super.onCreate(savedInstanceState);
        setLoaded(false);
    }

    /**
     * Left empty because the extras are already read in onCreate, before the base class runs.
     */
    @Override protected void readIntent(Intent intent) {

    }

    @Override protected boolean shouldOverrideUrl(WebView webView, String urlStr) {
        if (!TextUtils.isEmpty(urlStr)) {
            Uri uri = Uri.parse(urlStr);
            if (uri.getScheme().equals("qst-invest")) {
                String path = uri.getPath();
                if (!TextUtils.isEmpty(path) && path.equals("/kill-webview")) {
                    // RESULT_OK is set before closing, so ProjectSupportActivity finishes itself
                    // when this page returns.
                    setResult(Activity.RESULT_OK);
                    String oid = uri.getQueryParameter("order_id");
                    if (!TextUtils.isEmpty(oid) && !TextUtils.isEmpty(uuid)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", oid);
                        bundle.putString("projectUuid", uuid);
                        openActivity(ProjectSupportStateActivity.class, bundle);
                    }
                    closeWebView();
                    return true;
                }
            }
        }
        // Any other URL, including a qst-invest link with a different path, returns false.
        return false;
    }

    @Override protected String getPageTitle() {
        return title;
    }

    @Override protected String getPageUrl() {
        return url;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
