/*
 * Shown when a wallet recharge fails: it sets up a toolbar with an up arrow and a retry view, and
 * clicking retry closes the screen through RetryClickListener.
 */
package com.melsarix.qsc.activities.wallet;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.BaseActivity;

public class WalletRechargeFailedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_wallet_recharge_failed);

        requestPermissions();
    }

    /**
     * Sets up the toolbar and the retry listener; no permission request is made here.
     */
    private void requestPermissions() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_account_wallet_recharge_failed);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Retry just finishes this screen, which returns the user to whatever screen lies beneath
        // it.
        findViewById(R.id.retry).setOnClickListener(new RetryClickListener(this));
    }

}
