/*
 * Confirms a successful wallet recharge. It only inflates its layout and sets up a titled toolbar
 * with an up arrow, and it holds no state or presenter.
 */
package com.melsarix.qsc.activities.wallet;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

public class WalletRechargeSuccessActivity extends ParallaxSwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_wallet_recharge_success);
        initToolbar();
    }

    /**
     * The up arrow's handling is left to the base activity; this class does not override
     * onOptionsItemSelected.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_account_wallet_recharge_success);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

}
