/*
 * Shows the details of one transaction as a passive view that a presenter fills in. onCreate
 * inflates the layout and binds every widget, then creates an OrderDetailPresenter, hands it the
 * launching Intent and calls reload. The presenter pushes each value back through the setter
 * methods below. A tap on the confirm button goes back to the presenter through openProject, which
 * answers by calling openProjectPage to start ProjectDetailActivity. The goods and privilege rows
 * collapse whenever their text is empty.
 */
package com.melsarix.qsc.activities.transaction;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.account.transaction.detail.a.OrderDetailPresenter;
import com.melsarix.qsc.account.transaction.detail.a.OrderDetailPresenterImpl;
import com.melsarix.qsc.account.transaction.detail.a.OrderDetailView;
import com.melsarix.qsc.activities.project.ProjectDetailActivity;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.squareup.picasso.Picasso;

/**
 * 交易记录详情
 */
public class TransactionDetailTypeOneActivity extends ParallaxSwipeBackActivity
        implements OrderDetailView, View.OnClickListener {

    private ImageView lvAvatar;
    //昵称
    private TextView lvNickName;
    private TextView lvAmount;
    private TextView lvCreateTime;
    private TextView lvMode;
    //收支订单号
    private TextView lvOrderNO;
    private TextView lvTranNO;
    private TextView lvSuccessOrFail;
    //投资名称
    private TextView lvOrderName;
    private TextView lvDetailShare;
    private TextView lvHongbaoGoods;
    private TextView lvHongbaoDisc;
    private TextView lvOrderAddress;
    private TextView lvPSName;
    private TextView lvPSState;
    /**
     * Whole row that holds lvHongbaoGoods; setGoods shows or removes this container, not just its
     * text.
     */
    private View lvOrderGoods;
    /**
     * Whole row that holds lvHongbaoDisc; setPrivilege toggles this container's visibility.
     */
    private View lvHongbaoBeneficiary;

    /**
     * Assigned in loadData during onCreate and used afterwards by onClick, so clicks always find
     * it set.
     */
    private OrderDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail_type_one);

        // initViews must run before loadData so every widget field is bound before the presenter
        // can call any setter.
        initViews();
        loadData();
    }

    private void loadData() {
        presenter = new OrderDetailPresenterImpl(this, this);
        // The Intent is handed over before reload so the presenter knows which transaction to
        // load; when opened from the list it carries the "transactionId" and "type" extras.
        presenter.handleIntent(getIntent());
        presenter.reload();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_transaction);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        lvAvatar = (ImageView) findViewById(R.id.avatar);
        lvNickName = (TextView) findViewById(R.id.nickname);
        lvAmount = (TextView) findViewById(R.id.amount);
        lvCreateTime = (TextView) findViewById(R.id.time);

        lvMode = (TextView) findViewById(R.id.way);
        lvOrderNO = (TextView) findViewById(R.id.orderNo);
        lvTranNO = (TextView) findViewById(R.id.tradeNo);
        lvSuccessOrFail = (TextView) findViewById(R.id.result);
        lvOrderName = (TextView) findViewById(R.id.investName);
        lvDetailShare = (TextView) findViewById(R.id.share);
        lvHongbaoGoods = (TextView) findViewById(R.id.goods);
        lvHongbaoDisc = (TextView) findViewById(R.id.privilege);
        lvOrderAddress = (TextView) findViewById(R.id.address);
        lvPSName = (TextView) findViewById(R.id.projectName);
        lvPSState = (TextView) findViewById(R.id.projectState);

        lvOrderGoods = findViewById(R.id.goodsView);
        lvHongbaoBeneficiary = findViewById(R.id.privilegeView);

        // The confirm button is the only view given this listener, so onClick handles that single
        // id.
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.confirm:
                presenter.openProject();
                break;
        }
    }

    @Override
    public void setAvatar(String avatar) {
        // Picasso shows the default avatar while the image loads and keeps it if the load fails.
        Picasso.with(this).load(avatar).placeholder(R.drawable.ic_avatar_default).error(R.drawable.ic_avatar_default).into(lvAvatar);
    }

    @Override
    public void setNickname(String nickName) {
        lvNickName.setText(nickName);
    }

    @Override
    public void setUpdatedTime(String updatedTime) {
        lvCreateTime.setText(updatedTime);
    }

    @Override
    public void setAmount(String money) {
        lvAmount.setText(money);
    }

    @Override
    public void setAmountColor(int color) {
        lvAmount.setTextColor(color);
    }

    @Override
    public void setPaymentType(String info) {
        lvMode.setText(info);
    }

    @Override
    public void setOrderId(String info) {
        lvOrderNO.setText(info);
    }

    @Override
    public void setTradeNo(String info) {
        lvTranNO.setText(info);
    }

    @Override
    public void setSubtitle(String info) {
        lvSuccessOrFail.setText(info);
    }

    @Override
    public void setOrderName(String order) {
        lvOrderName.setText(order);
    }

    @Override
    public void setShare(double per) {
        // per is passed as a format argument to the transaction_detail_share string resource, so
        // that resource decides how the number is printed.
        lvDetailShare.setText(getString(R.string.transaction_detail_share, per));
    }

    @Override
    public void setGoods(String goods) {
        // TextUtils.isEmpty is true for both null and "", and either one removes the row with GONE
        // so it takes no space; the else branch makes the row visible again in case an earlier
        // call hid it.
        if (TextUtils.isEmpty(goods)) {
            lvOrderGoods.setVisibility(View.GONE);
        } else {
            lvOrderGoods.setVisibility(View.VISIBLE);
            lvHongbaoGoods.setText(goods);
        }

    }

    @Override
    public void setPrivilege(String privilege) {
        // Follows the same rule as setGoods: null or "" removes the privilege row, and any other
        // text shows the row and fills it.
        if (TextUtils.isEmpty(privilege)) {
            lvHongbaoBeneficiary.setVisibility(View.GONE);
        } else {
            lvHongbaoBeneficiary.setVisibility(View.VISIBLE);
            lvHongbaoDisc.setText(privilege);
        }
    }

    @Override
    public void setAddress(String address) {
        lvOrderAddress.setText(address);
    }

    @Override
    public void setProjectName(String name) {
        lvPSName.setText(name);
    }

    @Override
    public void setProjectState(String stateInfo) {
        lvPSState.setText(stateInfo);
    }

    @Override
    public void openProjectPage(String uuid) {
        // The project is identified only by the "uuid" string extra, and the base class
        // openActivity starts the page.
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        openActivity(ProjectDetailActivity.class, bundle);
    }
}
