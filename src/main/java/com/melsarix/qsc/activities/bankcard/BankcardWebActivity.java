/*
 * Opens a web page in WebViewBaseActivity using the url and title passed as intent extras. It
 * returns them to the base class through getPageUrl and getPageTitle.
 */
package com.melsarix.qsc.activities.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.melsarix.qsc.activities.WebViewBaseActivity;

public class BankcardWebActivity extends WebViewBaseActivity {

    private String url;
    private String title;

    @Override
    protected void readIntent(Intent intent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so both fields are already set when the base
        // class starts. A missing or empty extra leaves its field null.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            // The home arrow closes this screen and reports the item as handled; other items go to
            // the base class.
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
}
