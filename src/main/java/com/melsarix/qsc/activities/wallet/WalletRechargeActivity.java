/*
 * Lets the user enter a recharge amount, shows the current balance, and opens the returned payment
 * page. A RechargeActivity presenter, with this activity as its host view, loads the balance into
 * showBalance, takes the parsed amount in submitRecharge, and answers with openPayPage. Order
 * matters: the presenter is created in initPresenter before registerBus is called on it, and its
 * events are unregistered before the activity itself is torn down.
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
import com.melsarix.qsc.account.balance.recharge.RechargeActivity;
import com.melsarix.qsc.account.balance.recharge.RechargeFragmentView;
import com.melsarix.qsc.account.balance.recharge.RechargeHostView;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

import java.text.DecimalFormat;

public class WalletRechargeActivity extends ParallaxSwipeBackActivity implements View.OnClickListener, RechargeHostView {

    private TextView amountView;

    private EditText amountInput;

    /**
     * Package-private, unlike the other views, so other classes in this package can reach the
     * button.
     */
    Button confirmButton;

    private RechargeFragmentView presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_wallet_recharge);

        initViews();
        initPresenter();
        // Needs initPresenter to have run first; before that, presenter is still null.
        presenter.registerBus();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means no presenter event can arrive while the base
        // class is tearing down.
        presenter.unregisterEvents();
        super.onDestroy();
    }

    private void initPresenter() {
        presenter = new RechargeActivity(this, this);
        // Loading starts as soon as the presenter exists, so the balance is fetched once per
        // creation, not on each resume.
        presenter.load();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_account_wallet_recharge);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // An amount passed in under the "Total" extra pre-fills the input; without an intent or
        // the extra, the value stays null and the field is left empty.
        String amountFromHelper = getIntent() != null ? getIntent().getStringExtra("Total") : null;

        amountView = (TextView) findViewById(R.id.tv_amount);

        amountInput = (EditText) findViewById(R.id.amount);
        // The watcher is attached before the pre-fill below, so the setText call there also
        // triggers it.
        amountInput.addTextChangedListener(new RechargeAmountWatcher(this));

        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(amountFromHelper)) {
            amountInput.setText(amountFromHelper);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // Empty or non-numeric input makes parseDouble throw NumberFormatException. The
                // exception is only printed, so nothing is submitted and the user sees no message.
                String amountString = amountInput.getEditableText().toString();
                try {
                    double amount = Double.parseDouble(amountString);
                    presenter.submitRecharge(amount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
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
     * Same two-decimal rendering as in the other wallet screens: 3.0 becomes "3.0", which renders
     * as "3.00".
     */
    private String formatAmount(String amount) {
        String formattedAmount = "0.00";
        if (!TextUtils.isEmpty(amount)) {
            double d = Double.valueOf(amount);
            formattedAmount = new DecimalFormat("0.00").format(d);
        }

        return formattedAmount;
    }

    /**
     * The value given by the presenter is used directly as the page URL. The "url" and "title"
     * keys are the ones WalletWebActivity reads from its intent.
     */
    @Override
    public void openPayPage(String paySign) {
        Bundle bundle = new Bundle();
        bundle.putString("url", paySign);
        bundle.putString("title", getString(R.string.activity_account_wallet_recharge));
        openActivity(WalletWebActivity.class, bundle);
    }
}
