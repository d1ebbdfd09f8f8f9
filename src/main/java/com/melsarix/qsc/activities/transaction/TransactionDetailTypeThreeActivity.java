/*
 * Shows a transaction as a timeline of up to two status nodes, each with a time and a subtitle,
 * beneath an icon, a title and an amount. onCreate binds the widgets first and then creates a
 * TimelineDetailPresenter, gives it the launching Intent and calls load. The presenter fills the
 * screen through the setters. setSingleNode and setSecondNodeHidden decide whether the connector
 * line and the second node are shown.
 */
package com.melsarix.qsc.activities.transaction;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.account.transaction.detail.b.TimelineDetailPresenter;
import com.melsarix.qsc.account.transaction.detail.b.TimelineDetailPresenterImpl;
import com.melsarix.qsc.account.transaction.detail.b.TimelineDetailView;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.squareup.picasso.Picasso;

public class TransactionDetailTypeThreeActivity extends ParallaxSwipeBackActivity implements TimelineDetailView {

    private ImageView lvAvatar;
    private TextView lvFromProject;
    private TextView lvAmount;

    //状态描述
    private TextView lvRecordTime1;
    private TextView lvRecoredDetail1;

    private TextView lvRecordTime2;
    private TextView lvRecoredDetail2;

    /**
     * Connector line bound to v_line1, whose visibility setSingleNode sets to the opposite of its
     * argument.
     */
    private View lineUnder2;
    /**
     * Container of the second timeline node (rl_dispose); setSecondNodeHidden toggles it.
     */
    private RelativeLayout secondNode;

    private TimelineDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail_type_three);

        // Widgets are bound before the presenter is created, so its callbacks never see unset
        // fields.
        initViews();
        loadData();
    }

    private void loadData() {
        presenter = new TimelineDetailPresenterImpl(this, this);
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
        lvFromProject = (TextView) findViewById(R.id.title);
        lvAmount = (TextView) findViewById(R.id.amount);

        lvRecordTime1 = (TextView) findViewById(R.id.tv_time1);
        lvRecoredDetail1 = (TextView) findViewById(R.id.tv_subtitle1);

        lvRecordTime2 = (TextView) findViewById(R.id.tv_time2);
        lvRecoredDetail2 = (TextView) findViewById(R.id.tv_subtitle2);

        lineUnder2 = findViewById(R.id.v_line1);
        secondNode = (RelativeLayout) findViewById(R.id.rl_dispose);
    }

    @Override
    public void setIcon(String iconPath) {
        Picasso.with(this).load(iconPath).placeholder(R.drawable.ic_avatar_default).error(R.drawable.ic_avatar_default).into(lvAvatar);
    }

    @Override
    public void setTitle(String title) {
        lvFromProject.setText(title);
    }

    @Override
    public void setAmount(String amount) {
        lvAmount.setText(amount);
    }

    @Override
    public void setAmountColor(int color) {
        lvAmount.setTextColor(color);
    }

    @Override
    public void setFirstNodeTime(String time) {
        lvRecordTime1.setText(time);
    }

    @Override
    public void setFirstNodeTitle(String subtitle) {
        lvRecoredDetail1.setText(subtitle);
    }

    @Override
    public void setSecondNodeTime(String time) {
        lvRecordTime2.setText(time);
    }

    @Override
    public void setSecondNodeTitle(String subtitle) {
        lvRecoredDetail2.setText(subtitle);
    }

    @Override
    public void setSingleNode(boolean visible) {
        // The flag is inverted: setSingleNode(true) makes the connector INVISIBLE, and false makes
        // it VISIBLE. INVISIBLE keeps the line's space in the layout.
        lineUnder2.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setSecondNodeHidden(boolean hidden) {
        // INVISIBLE rather than GONE, so a hidden second node still reserves its space and the
        // layout does not shift.
        secondNode.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }
}
