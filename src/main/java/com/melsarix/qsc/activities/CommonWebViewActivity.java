/*
 * Shows any page in the shared WebView base activity, taking the URL and title from the launch
 * intent's "url" and "title" extras, and finishes when the toolbar home button is tapped.
 */
package com.melsarix.qsc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

public class CommonWebViewActivity extends WebViewBaseActivity {

    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, because the base class reads the title and URL
        // there; an absent or empty extra leaves its field null.
        Intent intent = getIntent();
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("url"))) {
                url = intent.getStringExtra("url");
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
                title = intent.getStringExtra("title");
            }
        }

        super.onCreate(savedInstanceState);

        setLoaded(false);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button closes the activity directly; all other items go to the base class.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
