/*
 * Drives the first step of password setup by reading a title and action from the launching intent,
 * asking an SMS presenter to send a code and start a countdown, and passing the entered code on to
 * the next step. It also serves as that SMS presenter's view, so the two objects call each other:
 * send results and countdown ticks come back here and become view updates. unregisterEvents
 * finishes the SMS presenter.
 */
package com.melsarix.qsc.account.password.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melsarix.qsc.R;
import com.melsarix.qsc.account.sms.SmsPresenter;
import com.melsarix.qsc.account.sms.SmsPresenterImpl;
import com.melsarix.qsc.account.sms.SmsView;
import com.melsarix.qsc.http.base.BaseSessionHandler;

public class PasswordSetupPresenterImpl extends BaseSessionHandler implements SmsView ,PasswordSetupPresenter{

    private PasswordSetupView view;
    private SmsPresenter accountManager;
    private int title;
    private String action;

    public PasswordSetupPresenterImpl(Context context, PasswordSetupView view) {
        super(context);
        this.view = view;
        // Passes itself as the SmsView, so send results and countdown ticks arrive in the
        // callbacks below.
        this.accountManager = new SmsPresenterImpl( context,this);
    }

    @Override
    public void parseIntent(Intent intent) {
        title = intent.getIntExtra("title", -1);
        // A missing "title" extra gives -1, the action is then left unread, and a later submitCode
        // forwards -1 as "toolbarTitle".
        if (title == -1) {
            view.refreshView();
        } else {
            action = intent.getAction();
            view.showTitle(title);
        }
    }

    @Override
    public void requestSafeCode(String phone) {
        if (TextUtils.isEmpty(phone)){
            view.showTitle(getContext().getString(R.string.account_phone_number_not_allow_empty));
        }else {
            view.showLoading();
            accountManager.sendCode(phone);
            // The countdown starts together with the send request rather than after onSendSuccess.
            accountManager.startCountdown();
        }
    }

    @Override
    public void submitCode(String code) {
        Bundle data = new Bundle();
        data.putString("code",code);
        data.putInt("title", R.string.password_setup_first_step);
        data.putInt("toolbarTitle", title);
        view.openNextStep(data,action);
        view.refreshView();
    }

    @Override
    public void onSendSuccess() {
        view.hideLoading();
        view.showMessage(R.string.account_safe_code_success);
    }

    @Override
    public void onSendFailed(String msg) {
        view.hideLoading();
        view.showTitle(msg);
    }

    @Override
    public void showRemaining(long remaining) {
        view.setSendEnabled(false);
        // Concatenating with an empty string turns the long into text, for example 42 becomes
        // "42".
        view.showSendText(""+remaining);
    }

    @Override
    public void onCountdownFinished() {
        view.setSendEnabled(true);
        view.showSendText(getContext().getString(R.string.account_safe_code_send));
    }

    @Override
    public void unregisterEvents() {
        accountManager.finish();
    }
}
