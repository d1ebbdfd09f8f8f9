/*
 * Shows the wallet payment or withdraw page in the shared web view. It takes the page URL and
 * title from the "url" and "title" intent extras. These are returned through getPageUrl and
 * getPageTitle, and the up arrow closes the screen.
 */
package com.melsarix.qsc.activities.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.melsarix.qsc.activities.WebViewBaseActivity;

public class WalletWebActivity  extends WebViewBaseActivity {
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so both fields are already set if the base
        // class asks for the URL or title during its own creation. A missing or empty extra leaves
        // the field null.
        Intent intent = this.getIntent();
        if(intent != null) {
            if(!TextUtils.isEmpty(intent.getStringExtra("url"))) {
                this.url = intent.getStringExtra("url");
            }

            if(!TextUtils.isEmpty(intent.getStringExtra("title"))) {
                this.title = intent.getStringExtra("title");
            }
        }

        super.onCreate(savedInstanceState);
        this.setLoaded(false);
    }

    @Override
    protected void readIntent(Intent intent) {
    }

    @Override
    protected String getPageTitle() {
        return this.title;
    }

    @Override
    protected String getPageUrl() {
        return this.url;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The home (up) item closes only this page instead of navigating up; every other item goes
        // to the base class.
        if(item.getItemId() == android.R.id.home) {
            this.finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

}
