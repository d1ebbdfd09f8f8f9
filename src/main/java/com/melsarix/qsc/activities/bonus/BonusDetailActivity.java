/*
 * Shows one bonus's details and lets the user share it through a bottom sheet of share targets.
 * The presenter receives the launching intent, loads the bonus and fills the screen through the
 * BonusInfoView callbacks. It also receives share and state-refresh requests from the menu, the
 * share alert and the sheet. A share prompt dialog opens each time the activity is created, and
 * the presenter's events are unregistered in onDestroy.
 */
package com.melsarix.qsc.activities.bonus;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.melsarix.qsc.R;
import com.melsarix.qsc.account.bonus.detail.BonusActivityView;
import com.melsarix.qsc.account.bonus.detail.BonusDetailPresenter;
import com.melsarix.qsc.account.bonus.detail.BonusInfoView;
import com.melsarix.qsc.activities.LoginActivity;
import com.melsarix.qsc.activities.certify.CertifyFirstActivity;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.squareup.picasso.Picasso;

public class BonusDetailActivity extends ParallaxSwipeBackActivity implements View.OnClickListener,BonusInfoView {

    private ImageView iconView;
    private TextView titleView;
    private TextView amountView;
    private TextView timeView;
    private TextView profitTimeView;
    private TextView flowAmountView;
    private TextView feeView;
    private TextView profitAmountView;

    private BottomSheetLayout bottomSheetLayout;
    private View shareSheetView;
    private ImageView wechatMomentView;
    private ImageView wechatView;
    private ImageView weiboView;
    private ImageView qqView;
    private Button cancelButton;

    /**
     * Package-private so ShareAlertShareListener can call refreshState on it.
     */
    BonusActivityView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_detail);
        // Views are bound before the presenter is created and starts loading, so every show method
        // finds its view fields already set.
        initViews();
        initPresenter();
        showShareAlert();
    }

    private void initPresenter() {
        presenter = new BonusDetailPresenter(this,this);
        presenter.handleIntent(getIntent());
        presenter.load();
    }

    private void initViews(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_bonus_detail);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        iconView = (ImageView) findViewById(R.id.icon);
        titleView = (TextView)findViewById(R.id.title);
        amountView = (TextView)findViewById(R.id.amount);
        timeView = (TextView)findViewById(R.id.time);
        profitTimeView = (TextView)findViewById(R.id.profitTime);
        flowAmountView = (TextView)findViewById(R.id.flowAmount);
        feeView = (TextView)findViewById(R.id.fee);
        profitAmountView = (TextView)findViewById(R.id.profitAmount);

        bottomSheetLayout = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        // Inflated against the bottom sheet for its layout parameters but not attached;
        // showEmptyState hands it to the sheet later, and the share icons inside it are wired here
        // once.
        shareSheetView = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_share, bottomSheetLayout, false);
        wechatMomentView = (ImageView) shareSheetView.findViewById(R.id.wechatMomentView);
        wechatView = (ImageView) shareSheetView.findViewById(R.id.wechatView);
        qqView = (ImageView) shareSheetView.findViewById(R.id.qqView);
        weiboView = (ImageView) shareSheetView.findViewById(R.id.weiboView);
        cancelButton = (Button) shareSheetView.findViewById(R.id.bottomCancel);

        wechatView.setOnClickListener(this);
        wechatMomentView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        weiboView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // The share item does not open the sheet directly; it asks the presenter to refresh
            // its state, and the sheet is shown only through showEmptyState.
            presenter.refreshState();
        }

        // Every item, the share item included, still reaches the base handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Each share target closes the sheet first and then passes its own fixed code to
        // presenter.share; cancel only closes the sheet, and clicks on other views do nothing.
        switch (v.getId()) {
            case R.id.bottomCancel:
                bottomSheetLayout.dismissSheet();
                break;
            case R.id.wechatView:
                bottomSheetLayout.dismissSheet();
                presenter.share(2);
                break;
            case R.id.wechatMomentView:
                bottomSheetLayout.dismissSheet();
                presenter.share(1);
                break;
            case R.id.qqView:
                bottomSheetLayout.dismissSheet();
                presenter.share(4);
                break;
            case R.id.weiboView:
                bottomSheetLayout.dismissSheet();
                presenter.share(0);
                break;
        }
    }

    @Override
    public void showIcon(String icon) {
        // The default avatar is shown both while the image loads and when it fails to load.
        Picasso.with(this).load(icon).placeholder(R.drawable.ic_avatar_default).error(R.drawable.ic_avatar_default).into(iconView);
    }

    private void showShareAlert(){
        // Inflated with no parent because the dialog supplies its own container.
        View dialogView = getLayoutInflater().inflate(R.layout.layout_bonus_share_alert, null);

        TextView shareButton = (TextView) dialogView.findViewById(R.id.tv_share);
        TextView closeButton = (TextView) dialogView.findViewById(R.id.tv_close);

        // Cancelable, so back or a touch outside closes it as well as the close button; its share
        // button dismisses it and asks the presenter to refresh state, the same request the share
        // menu item makes.
        final AlertDialog shareAlertDialog = new AlertDialog.Builder(this,R.style.TransparentStyle)
                .setView(dialogView)
                .setCancelable(true)
                .create();

        closeButton.setOnClickListener(new ShareAlertCancelListener(this,shareAlertDialog));
        shareButton.setOnClickListener(new ShareAlertShareListener(this,shareAlertDialog));

        shareAlertDialog.show();
    }

    @Override
    public void showBonusTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void showAmount(String amount) {
        amountView.setText(amount);
    }

    @Override
    public void showDate(String date) {
        timeView.setText(date);
    }

    @Override
    public void showProfitTime(String profitTime) {
        profitTimeView.setText(profitTime);
    }

    @Override
    public void showFlowAmount(String flowAmount) {
        flowAmountView.setText(flowAmount);
    }

    @Override
    public void showFee(String fee) {
        feeView.setText(fee);
    }

    @Override
    public void showProfit(String profit) {
        profitAmountView.setText(profit);
    }

    @Override
    public void showNotLoggedIn() {
        // A not-logged-in result sends the user to the login screen.
        this.openActivity(LoginActivity.class);
    }

    @Override
    public void showNoNetwork() {
        // This callback opens the first certification screen.
        this.openActivity(CertifyFirstActivity.class);
    }

    @Override
    public void showEmptyState() {
        // This is the only place the share sheet is shown.
        bottomSheetLayout.showWithSheetView(shareSheetView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unregisterEvents();
    }
}
