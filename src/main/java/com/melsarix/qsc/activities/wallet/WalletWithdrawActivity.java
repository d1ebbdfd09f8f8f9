/*
 * Lets the user enter an amount to withdraw from the wallet, shows the current balance, and opens
 * the withdraw page the presenter returns. A WithdrawActivity presenter loads the balance into
 * showBalance and receives the raw input text. It uses setLoading to enable or disable the confirm
 * button and answers with openWithdrawPage. Its events are unregistered in onDestroy.
 */
package com.melsarix.qsc.activities.wallet;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.account.balance.withdraw.WithdrawActivity;
import com.melsarix.qsc.account.balance.withdraw.WithdrawActivityView;
import com.melsarix.qsc.account.balance.withdraw.WithdrawHostView;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

import java.text.DecimalFormat;

public class WalletWithdrawActivity extends ParallaxSwipeBackActivity implements View.OnClickListener, WithdrawHostView {

    private TextView amountView;

    private EditText balanceInput;

    private View warningView;

    /**
     * Package-private so other classes in this package can reach it.
     */
    Button confirmButton;

    private WithdrawActivityView presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_wallet_withdraw);
        initViews();
        initPresenter();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_account_wallet_withdraw);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        amountView = (TextView) findViewById(R.id.tv_amount);
        warningView = findViewById(R.id.warningView);
        balanceInput = (EditText) findViewById(R.id.balance);

        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);

        // The watcher is handed this activity, so it can react to input changes through the
        // activity's methods.
        balanceInput.addTextChangedListener(new WithdrawAmountWatcher(this));
    }

    private void initPresenter() {
        presenter = new WithdrawActivity(this, this);
        // The balance is fetched once, at creation, not on each resume.
        presenter.load();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // The raw text, which may be empty, is passed on unparsed; any checking of it is
                // left to the presenter, unlike the recharge screen, which parses the amount
                // first.
                presenter.onWithdrawSubmitted(balanceInput.getText().toString());
                break;

            default:
                break;
        }
    }

    @Override
    public void showBalance(double amount) {
        amountView.setText(formatAmount("" + amount));
    }

    /**
     * Renders with two decimals: 100.0 becomes "100.0", which renders as "100.00".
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
    public void setLoading(boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    @Override
    public void openWithdrawPage(String paySign) {
        Bundle bundle = new Bundle();
        bundle.putString("url", paySign);
        bundle.putString("title", getString(R.string.activity_account_wallet_withdraw));
        openActivity(WalletWebActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops later presenter callbacks from touching this
        // destroyed activity.
        presenter.unregisterEvents();
    }
}
