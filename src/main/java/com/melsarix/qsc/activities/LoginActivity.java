/*
 * Login screen where the user types a phone number and a code requested through safeCodeSend, or
 * taps one of three social-login views. Clicks pass the raw field text, or a fixed per-service
 * number, to the LoginPresenter. The presenter drives the screen back through the LoginView
 * methods: title, button text, the code sender's label and state, nickname, avatar and messages.
 * One text watcher on both fields recomputes which buttons are enabled after each edit. The
 * presenter's events are unregistered in onDestroy.
 */
package com.melsarix.qsc.activities;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.activities.certify.CertifyFirstActivity;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.melsarix.qsc.login.LoginPresenter;
import com.melsarix.qsc.login.LoginPresenterImpl;
import com.melsarix.qsc.login.LoginView;
import com.squareup.picasso.Picasso;

public class LoginActivity extends ParallaxSwipeBackActivity implements TextWatcher, View.OnClickListener, LoginView {

    private EditText phoneInput;
    private EditText safeCodeInput;
    private TextView safeCodeSend;
    private TextView nameView;
    private ImageView avatar;
    private Toolbar toolbar;
    private Button loginButton;

    private LoginPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initViews();
        // Runs after initViews, because the presenter talks back to these views, and
        // afterTextChanged needs the presenter to check the countdown.
        initPresenter();
    }

    private void initPresenter() {
        presenter = new LoginPresenterImpl(this, this);
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.login_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        phoneInput = (EditText) findViewById(R.id.phoneNumberInput);
        phoneInput.addTextChangedListener(this);
        safeCodeInput = (EditText) findViewById(R.id.safeCodeInput);
        safeCodeInput.addTextChangedListener(this);
        nameView = (TextView) findViewById(R.id.name);
        avatar = (ImageView) findViewById(R.id.avatar);
        safeCodeSend = (TextView) findViewById(R.id.safeCodeSend);
        safeCodeSend.setOnClickListener(this);
        findViewById(R.id.weiboView).setOnClickListener(this);
        findViewById(R.id.qqView).setOnClickListener(this);
        findViewById(R.id.wechatView).setOnClickListener(this);
        loginButton = (Button) findViewById(R.id.login);
        loginButton.setOnClickListener(this);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher, so both lengths are read from the fields instead of from
        // s.
        int phoneInputLength = phoneInput.getEditableText().length();
        int safeCodeInputLength = safeCodeInput.getEditableText().length();

        // Sending a code needs a number and no running countdown: with digits typed while the
        // countdown runs, the sender stays disabled. Login needs both fields to be non-empty.
        safeCodeSend.setEnabled(phoneInputLength > 0 && !presenter.isCountingDown());
        setLoginEnabled(phoneInputLength > 0 && safeCodeInputLength > 0);
    }

    @Override
    public void showSocialBindDialog() {
        openActivity(CertifyFirstActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.safeCodeSend:
                // The phone text goes to the presenter as typed, without trimming.
                presenter.sendSafeCode(phoneInput.getEditableText().toString());
                break;
            case R.id.login:
                presenter.login(phoneInput.getEditableText().toString(), safeCodeInput.getEditableText().toString());
                break;
            case R.id.weiboView:
                // Each social view passes its own fixed number to loginBySocial.
                presenter.loginBySocial(1);
                break;
            case R.id.qqView:
                presenter.loginBySocial(20);
                break;
            case R.id.wechatView:
                presenter.loginBySocial(21);
                break;
            default:
                break;
        }
    }

    @Override
    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void setConfirmText(String text) {
        loginButton.setText(text);
    }

    /**
     * Not part of LoginView; afterTextChanged uses it to apply its rule.
     */
    public void setLoginEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
    }

    @Override
    public void setSafeCodeText(String text) {
        safeCodeSend.setText(text);
    }

    @Override
    public void setSafeCodeEnabled(boolean enabled) {
        safeCodeSend.setEnabled(enabled);
    }

    @Override
    public void setNickname(String nickname) {
        nameView.setText(nickname);
    }

    @Override
    public void setAvatar(String url) {
        // A null or empty URL keeps the current avatar. Otherwise the default drawable shows while
        // the image loads and again if loading fails.
        if (!TextUtils.isEmpty(url))
            Picasso.with(this).load(url).placeholder(R.drawable.ic_avatar_default).error(R.drawable.ic_avatar_default).into(avatar);
    }

    @Override
    public void showMessage(String message) {
        // Anchored to the window's content view, so the message shows at the bottom of the screen.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unregisterEvents();
    }

}
