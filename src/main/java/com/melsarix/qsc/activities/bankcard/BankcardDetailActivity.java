/*
 * Shows one bound bank card and drives its unbinding through BankcardDetailPresenter, which calls
 * back the show and open methods here. onCreate binds the views before it creates the presenter,
 * and each onResume asks the presenter to reload the detail, so the screen refreshes on every
 * return. The unbind button hands off to the presenter, which answers with either a warning dialog
 * or a confirm dialog. The warning's positive button leads to the withdrawal screen; the confirm
 * dialog's positive button calls confirmUnbind and may end in openUnbindSuccess. onDestroy
 * unregisters the presenter's events.
 */
package com.melsarix.qsc.activities.bankcard;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.library.widget.dialog.CommonDialog;
import com.melsarix.qsc.R;
import com.melsarix.qsc.account.bankcard.detail.BankcardDetailPresenter;
import com.melsarix.qsc.account.bankcard.detail.BankcardDetailPresenterImpl;
import com.melsarix.qsc.account.bankcard.detail.BankcardDetailView;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.squareup.picasso.Picasso;

public class BankcardDetailActivity extends ParallaxSwipeBackActivity implements View.OnClickListener, BankcardDetailView {

    /**
     * Package-private so DetailUnbindConfirmListener can call confirmUnbind on it.
     */
    BankcardDetailPresenter presenter;

    private TextView numberText;
    private TextView bankText;
    private TextView nicknameText;
    private ImageView logoView;
    private ImageView logoBackgroundView;
    private Button unbindButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_detail);

        initViews();
        // Created after initViews so the views exist before any presenter callback. It must also
        // exist before onResume and onDestroy dereference it.
        initPresenter();
    }

    private void initPresenter() {
        presenter = new BankcardDetailPresenterImpl(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so details changed elsewhere show up when the user
        // comes back.
        presenter.loadDetail();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_bankcard_detail);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        numberText = (TextView) findViewById(R.id.number);
        bankText = (TextView) findViewById(R.id.bank);
        nicknameText = (TextView) findViewById(R.id.nickname);
        logoView = (ImageView) findViewById(R.id.logo);
        logoBackgroundView = (ImageView) findViewById(R.id.logoBackground);

        unbindButton = (Button) findViewById(R.id.unbundButton);
        unbindButton.setOnClickListener(this);
    }


    @Override
    public void showNumber(String text) {
        numberText.setText(text);
    }

    @Override
    public void showBank(String text) {
        bankText.setText(text);
    }

    @Override
    public void showNickname(String text) {
        nicknameText.setText(text);
    }

    @Override
    public void showLogo(String url) {
        // Picasso loads the logo asynchronously and shows the launcher icon while loading, and
        // also when the load fails.
        Picasso.with(this).load(url)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(logoView);
    }

    @Override
    public void showLogoBackground(int resource) {
        // -1 means no background resource: fall back to plain white
        if (resource == -1) {
            logoBackgroundView.setBackgroundColor(Color.WHITE);
        } else {
            logoBackgroundView.setBackgroundResource(resource);
        }
    }


    @Override
    public void showUnbindWarning() {
        // Both dialogs share the same negative label. In this one, the positive button sends the
        // user to withdrawal and closes this screen.
        new CommonDialog.Builder(this)
                .setMessage(getString(R.string.activity_bankcard_detail_unwrap_hint1))
                .setPositiveButton(getString(R.string.activity_bankcard_detail_button2), new DetailWithdrawListener(this))
                .setNegativeButton(getString(R.string.activity_bankcard_detail_button1), new DetailCancelListener(this))
                .create().show();
    }


    @Override
    public void showUnbindConfirm() {
        // Second step: the positive button here triggers the unbind through confirmUnbind.
        new CommonDialog.Builder(this)
                .setMessage(getString(R.string.activity_bankcard_detail_unwrap_hint2))
                .setPositiveButton(getString(R.string.activity_bankcard_detail_button3), new DetailUnbindConfirmListener(this))
                .setNegativeButton(getString(R.string.activity_bankcard_detail_button1), new DetailDismissListener(this))
                .create().show();
    }

    @Override
    public void openUnbindSuccess() {
        openActivity(UnbundBankcardSucessActivity.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter stop delivering events once the screen is gone.
        presenter.unregisterEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.unbundButton:
                presenter.unbind();
                break;
        }
    }
}
