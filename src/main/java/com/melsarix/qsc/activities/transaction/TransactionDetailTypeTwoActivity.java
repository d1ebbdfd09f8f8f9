/*
 * Shows a short summary of one transaction: an icon, a title, an update time, a coloured amount
 * and a result line. onCreate binds the widgets first and then creates a SummaryDetailPresenter,
 * gives it the launching Intent and calls load. The presenter fills each field through the setters
 * below.
 */
package com.melsarix.qsc.activities.transaction;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.account.transaction.detail.c.SummaryDetailPresenter;
import com.melsarix.qsc.account.transaction.detail.c.SummaryDetailPresenterImpl;
import com.melsarix.qsc.account.transaction.detail.c.SummaryDetailView;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.squareup.picasso.Picasso;

/**
 * 交易记录详情
 */
public class TransactionDetailTypeTwoActivity extends ParallaxSwipeBackActivity
        implements SummaryDetailView {

    private ImageView lvAvatar;
    /**
     * Despite the name, this is bound to R.id.title and written by setTitle.
     */
    private TextView lvNickname;
    private TextView lvAmount;
    private TextView lvUpdateTime;

    private TextView lvSuccessOrFail;

    private SummaryDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail_type_two);

        initViews();
        // Binding comes before loading so the presenter's setter calls find non-null widgets.
        loadData();
    }

    private void loadData() {
        presenter = new SummaryDetailPresenterImpl(this, this);
        presenter.handleIntent(getIntent());
        presenter.load();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_transaction);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        lvAvatar = (ImageView) findViewById(R.id.avatar);
        lvNickname = (TextView) findViewById(R.id.title);
        lvAmount = (TextView) findViewById(R.id.amount);
        lvUpdateTime = (TextView) findViewById(R.id.time);
        lvSuccessOrFail = (TextView) findViewById(R.id.result);
    }

    @Override
    public void setIcon(String iconPath) {
        Picasso.with(this).load(iconPath).placeholder(R.drawable.ic_avatar_default).error(R.drawable.ic_avatar_default).into(lvAvatar);
    }

    @Override
    public void setTitle(String title) {
        lvNickname.setText(title);
    }

    @Override
    public void setUpdatedTime(String updateTime) {
        lvUpdateTime.setText(updateTime);
    }

    @Override
    public void setAmount(String amount) {
        // Concatenating with "" turns a null amount into the text "null", whereas the other
        // setters pass their value straight to setText.
        lvAmount.setText("" + amount);
    }

    @Override
    public void setAmountColor(int color) {
        lvAmount.setTextColor(color);
    }

    @Override
    public void setSubtitle(String subtitle) {
        lvSuccessOrFail.setText(subtitle);
    }
}
