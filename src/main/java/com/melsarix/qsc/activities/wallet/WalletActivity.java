/*
 * Shows the wallet balance and links to the recharge, withdraw and help screens. A
 * BalanceDetailPresenter is built with this activity as both context and view; it fetches the
 * balance and calls showBalance back. The fetch is started again in every onResume, and the
 * presenter's events are unregistered in onDestroy.
 */
package com.melsarix.qsc.activities.wallet;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.account.balance.BalanceActivityView;
import com.melsarix.qsc.account.balance.BalanceDetailPresenter;
import com.melsarix.qsc.account.balance.BalanceInfoView;
import com.melsarix.qsc.activities.CommonWebViewActivity;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.melsarix.qsc.util.Hosts;

import java.text.DecimalFormat;

public class WalletActivity extends ParallaxSwipeBackActivity implements View.OnClickListener, BalanceInfoView {

    private TextView amountView;

    private BalanceActivityView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_wallet);

        initViews();
        initPresenter();
    }

    /**
     * Reloading on every resume, not only in onCreate, refreshes the balance after the user
     * returns from the recharge or withdraw screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is always set here, because onCreate runs initPresenter before the first
        // onResume.
        presenter.load();
    }

    private void initPresenter() {
        presenter = new BalanceDetailPresenter(this,this);
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_account_wallet);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        amountView = (TextView) findViewById(R.id.amount);

        findViewById(R.id.tv_explain).setOnClickListener(this);
        findViewById(R.id.rechargeView).setOnClickListener(this);
        findViewById(R.id.withdrawView).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_explain:
                Bundle walletBundle = new Bundle();
                // The help page is opened in the shared web view screen; the "url" and "title"
                // keys name what that screen shows.
                walletBundle.putString("url", Hosts.url("http://www.crowdfund.example/page/bonusHelp"));
                walletBundle.putString("title", getString(R.string.wallet_label_explain_title));
                openActivity(CommonWebViewActivity.class, walletBundle);
                break;

            case R.id.rechargeView:
                openActivity(WalletRechargeActivity.class);
                break;

            case R.id.withdrawView:
                openActivity(WalletWithdrawActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * Called back by the presenter with the fetched balance.
     */
    @Override
    public void showBalance(double amount) {
        amountView.setText(formatAmount("" + amount));
    }

    /**
     * Renders the amount with exactly two decimals. For example, 12.5 becomes "12.5" and then
     * "12.50", and 1.0E7 becomes "1.0E7", which parses back to "10000000.00". DecimalFormat rounds
     * half-even and uses the default locale's symbols. The "0.00" fallback is reached only for an
     * empty string, which showBalance never passes.
     */
    private String formatAmount(String amount) {
        String formattedAmount = "0.00";
        if (!TextUtils.isEmpty(amount)) {
            double d = Double.valueOf(amount);
            formattedAmount = new DecimalFormat("0.00").format(d);
        }

        return formattedAmount;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops the presenter from delivering events to a
        // destroyed activity.
        presenter.unregisterEvents();
    }
}
