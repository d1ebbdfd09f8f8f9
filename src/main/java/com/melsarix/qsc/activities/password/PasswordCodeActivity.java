/*
 * Collects a phone number and a verification code and passes them to a PasswordSetupPresenter that
 * is created after the views. The send button passes the phone text to requestSafeCode, and the
 * confirm button passes the code text to submitCode. The presenter answers through the
 * PasswordSetupView methods: it relabels or disables the send button, sets the action-bar title,
 * or hands a bundle and type to openActivity for PasswordActivity.
 */
package com.melsarix.qsc.activities.password;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.account.password.setup.PasswordSetupPresenter;
import com.melsarix.qsc.account.password.setup.PasswordSetupPresenterImpl;
import com.melsarix.qsc.account.password.setup.PasswordSetupView;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

/**
 * 验证码输入页面
 */
public class PasswordCodeActivity extends ParallaxSwipeBackActivity implements View.OnClickListener, PasswordSetupView {


    private Toolbar toolbar;

    private TextView sendView;
    private EditText codeInput;
    private EditText phoneInput;

    /**
     * Package-private, unlike the other views, so any class in this package, such as the watcher
     * built with this activity, can reach it.
     */
    Button confirmButton;

    private PasswordSetupPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_code);

        initViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new PasswordSetupPresenterImpl(this, this);
        // Runs after initViews, so any view callback parseIntent makes, such as showTitle, finds
        // the action bar already set.
        presenter.parseIntent(getIntent());
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        codeInput = (EditText) findViewById(R.id.codeInput);
        phoneInput = (EditText) findViewById(R.id.phoneInput);
        codeInput.addTextChangedListener(new CodeTextWatcher(this));

        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);

        sendView = (TextView) findViewById(R.id.send);
        sendView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // An empty field yields an empty string, which submitCode receives as is; nothing
                // is checked here.
                String code = codeInput.getEditableText().toString();
                presenter.submitCode(code);
                break;
            case R.id.send:
                presenter.requestSafeCode(phoneInput.getEditableText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void showSendText(String text) {
        sendView.setText(text);
    }

    @Override
    public void setSendEnabled(boolean enabled) {
        sendView.setEnabled(enabled);
    }

    @Override
    public void showTitle(int resId) {
        getSupportActionBar().setTitle(resId);
    }

    @Override
    public void openNextStep(Bundle bundle, String type) {
        openActivity(PasswordActivity.class, bundle, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. The presenter is assigned in onCreate, so it exists here
        // once onCreate has finished.
        presenter.unregisterEvents();
    }
}
