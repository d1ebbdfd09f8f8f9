/*
 * Shows a numeric password pad. The digit and delete buttons feed characters into a
 * PwdDisplayView, and when that view reports it is full, PasswordCompleteListener calls the
 * presenter's onConfirmClick. The presenter is built in onCreate after initViews, so every
 * PasswordPageView callback it makes finds the views already bound; it then reads the launching
 * Intent. Touching the password box shows the keypad, and the toggle button flips it. The forget
 * link hands a title resource and the type "update" to openActivity for PasswordCodeActivity, then
 * calls finishPage.
 */
package com.melsarix.qsc.activities.password;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.melsarix.library.widget.password.PwdDisplayView;
import com.melsarix.qsc.R;
import com.melsarix.qsc.account.password.PasswordEntryView;
import com.melsarix.qsc.account.password.PasswordPageView;
import com.melsarix.qsc.account.password.PasswordSetupPresenter;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

/**
 * 安全密码页面
 */
public class PasswordActivity extends ParallaxSwipeBackActivity implements View.OnClickListener, PasswordPageView {
    /**
     * Set in initViews as the support action bar; presenter callbacks change its title through
     * the action bar, so the activity label applied after onCreate does not replace it.
     */
    private Toolbar toolbar;

    private TextView titleView;
    private PwdDisplayView passwordView;
    private TextView forgetView;

    /**
     * Package-private so PasswordCompleteListener in this package can reach it. It stays null
     * until onCreate assigns it, so full-password events must arrive after that.
     */
    PasswordEntryView presenter;

    /**
     * Container of the on-screen keypad; only showInputParent and toggleInputParent change its
     * visibility.
     */
    private View inputParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        initViews();

        // Created after initViews so that any view callback the presenter makes, including during
        // handleIntent, finds the fields already assigned.
        presenter = new PasswordSetupPresenter(this, this);
        presenter.handleIntent(getIntent());
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        titleView = (TextView) findViewById(R.id.title);

        passwordView = (PwdDisplayView) findViewById( R.id.password);
        // A touch only reveals the keypad; because the listener returns false, the password view
        // still receives the touch.
        passwordView.setOnTouchListener(new PasswordTouchListener(this));
        // When the view reports the password is full, the listener forwards it to the presenter's
        // onConfirmClick.
        passwordView.setListener(new PasswordCompleteListener(this));

        // 键盘
        inputParent = findViewById(R.id.inputParent);
        // The toggle, ten digit and delete buttons all share this activity as their listener, and
        // onClick tells them apart by view id.
        findViewById(R.id.toggleView).setOnClickListener(this);
        findViewById(R.id.input0).setOnClickListener(this);
        findViewById(R.id.input1).setOnClickListener(this);
        findViewById(R.id.input2).setOnClickListener(this);
        findViewById(R.id.input3).setOnClickListener(this);
        findViewById(R.id.input4).setOnClickListener(this);
        findViewById(R.id.input5).setOnClickListener(this);
        findViewById(R.id.input6).setOnClickListener(this);
        findViewById(R.id.input7).setOnClickListener(this);
        findViewById(R.id.input8).setOnClickListener(this);
        findViewById(R.id.input9).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);

        forgetView = (TextView) findViewById(R.id.forgetView);
        forgetView.setOnClickListener(this);
    }

    private void inputDigit(String digit) {
        passwordView.addDigit(digit);
    }

    private void deleteDigit() {
        passwordView.deleteDigit();
    }

    /**
     * Package-private so PasswordTouchListener can call it. Unlike toggleInputParent, it only ever
     * shows the keypad.
     */
    void showInputParent(){
        inputParent.setVisibility(View.VISIBLE);
    }

    private void toggleInputParent(){
        // Any state other than VISIBLE counts as hidden, including INVISIBLE, so a click in that
        // state makes the keypad VISIBLE.
        if(inputParent.getVisibility() == View.VISIBLE){
            inputParent.setVisibility(View.GONE);
        } else {
            inputParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setToolbarTitleRes(int resId) {
        // Goes through the support action bar, which exists only because initViews called
        // setSupportActionBar first.
        getSupportActionBar().setTitle(resId);
    }

    @Override
    public void setTitleRes(int resId) {
        titleView.setText(resId);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public String getPassword() {
        return passwordView.getPassword();
    }

    @Override
    public void resetInputs() {
        passwordView.clearDigits();
    }

    @Override
    public void showMessage(String text) {
        // Snackbar.make uses the password view only to find a parent layout to show the message
        // in.
        Snackbar.make(passwordView, text, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toggleView:
                toggleInputParent();
                break;
            case R.id.input0:
                inputDigit("0");
                break;
            case R.id.input1:
                inputDigit("1");
                break;
            case R.id.input2:
                inputDigit("2");
                break;
            case R.id.input3:
                inputDigit("3");
                break;
            case R.id.input4:
                inputDigit("4");
                break;
            case R.id.input5:
                inputDigit("5");
                break;
            case R.id.input6:
                inputDigit("6");
                break;
            case R.id.input7:
                inputDigit("7");
                break;
            case R.id.input8:
                inputDigit("8");
                break;
            case R.id.input9:
                inputDigit("9");
                break;
            case R.id.delete:
                deleteDigit();
                break;
            case R.id.forgetView:
                // The forget link passes the find-password title under the key "title" and the
                // type "update", then finishPage is called on this page.
                Bundle bundle = new Bundle();
                bundle.putInt("title", R.string.activity_password_find);
                openActivity(PasswordCodeActivity.class, bundle, "update");
                finishPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        // The forget link is shown only when enabled is true. GONE also removes its layout space,
        // instead of leaving a gap.
        forgetView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBackVisible(boolean visible) {
        // The flag is passed unchanged to the password view's setLock.
        passwordView.setLock(visible);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. The presenter was assigned in onCreate, so it is non-null
        // here once onCreate has completed.
        presenter.unregisterEvents();
    }
}
