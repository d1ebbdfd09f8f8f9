/*
 * Connects the login screen to three collaborators created in the constructor: the phone-login
 * interactor, the SMS code sender and the social login handler, each given this instance as its
 * callback. Phone login results arrive through onLoginCompleted and onLoginError. Social login
 * reports through onSocialInfoLoaded, onLoginSuccess and onLoginFailed. SMS sending and the
 * countdown report through the SmsView methods. Most result callbacks hide the loading indicator
 * that the request methods showed before they update the view.
 */
package com.melsarix.qsc.login;

import android.content.Context;

import com.melsarix.qsc.R;
import com.melsarix.qsc.account.sms.SmsPresenter;
import com.melsarix.qsc.account.sms.SmsPresenterImpl;
import com.melsarix.qsc.account.sms.SmsView;
import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.login.social.SocialInfo;
import com.melsarix.qsc.login.social.SocialLogin;
import com.melsarix.qsc.login.social.SocialLoginPresenter;
import com.melsarix.qsc.login.social.SocialLoginView;
import com.melsarix.qsc.token.TokenManager;
import com.melsarix.qsc.util.AppLogger;

import de.greenrobot.event.EventBus;

/**
 * 登录业务实现
 *
 */
public class LoginPresenterImpl extends BaseSessionHandler implements SmsView, LoginCallback, LoginPresenter, SocialLoginView {


    private LoginInteractor loginInteractor;
    private SmsPresenter accountInteractor;
    private SocialLogin socialInteractor;
    private LoginView view;
    /**
     * True from a send request until onCountdownFinished; the view reads it through
     * isCountingDown.
     */
    private boolean countingDown;

    public LoginPresenterImpl(Context context, LoginView view) {
        super(context);
        this.view = view;
        loginInteractor = new LoginInteractorImpl(context, this);
        accountInteractor = new SmsPresenterImpl(context, this);
        socialInteractor = new SocialLoginPresenter(context, this);
    }

    /** 是否已经倒数 */
    @Override
    public boolean isCountingDown() {
        return countingDown;
    }

    public void setCountingDown(boolean countingDown) {
        this.countingDown = countingDown;
    }

    @Override
    public void sendSafeCode(String phone) {
        // An invalid number stops here, with no loading indicator, no request and no countdown.
        if (!loginInteractor.isPhoneValid(phone)) {
            // 手机号错误
            view.showTitle(R.string.account_phone_number_wrong);
        } else {
            view.showLoading();
            accountInteractor.sendCode(phone);
            // The countdown starts right after sending, without waiting for onSendSuccess, so
            // onSendFailed leaves countingDown true.
            accountInteractor.startCountdown();
            setCountingDown(true);
        }
    }

    @Override
    public void loginBySocial(int type) {
        view.showLoading();
        socialInteractor.login(type);
    }

    @Override
    public void login(String phone, String safeCode) {
        if (loginInteractor.isPhoneValid(phone)) {
            view.showLoading();
            loginInteractor.login(phone, safeCode);
        } else {
            view.showTitle("请输入正确的手机号");
        }
    }

    /** 验证码发送成功 */
    @Override
    public void onSendSuccess() {
        view.hideLoading();
        view.showMessage(R.string.account_safe_code_success);
    }

    /** 验证码发送失败 */
    @Override
    public void onSendFailed(String error) {
        view.hideLoading();
        view.showTitle(getContext().getString(R.string.account_safe_code_failed, error));
    }

    /** 倒计时结束 */
    @Override
    public void onCountdownFinished() {
        view.setSafeCodeEnabled(true);
        view.setSafeCodeText(getContext().getString(R.string.account_safe_code_send));
        setCountingDown(false);
    }

    /** 倒计时剩余时间 */
    @Override
    public void showRemaining(long last) {
        view.setSafeCodeEnabled(false);
        // The remaining value is shown as plain text, so 42 becomes "42", and the button stays
        // disabled until onCountdownFinished enables it again.
        view.setSafeCodeText(last + "");
    }

    /** 登录成功 */
    @Override
    public void onLoginSuccess() {
        // NOTE - token has been ready
        TokenManager.getInstance().loadToken();
        // Social sign-in path: the stored token is loaded before general info is requested, and
        // onLoginCompleted then completes the flow.
        loginInteractor.loadGeneralInfo();
    }

    /** 登录失败 */
    @Override
    public void showError(String message) {
        AppLogger.logDebug("login failed: " + message);
        view.hideLoading();
        view.showTitle(message);
    }

    /** 取消登录 */
    @Override
    public void onCancelled() {
        view.hideLoading();
    }

    /** 获取第三方登录信息 */
    @Override
    public void onSocialInfoLoaded(SocialInfo socialInfo) {
        // The avatar and nickname come straight from the social account; the info is then held by
        // the interactor and sent with the next phone login.
        view.setAvatar(socialInfo.getAvatar());
        view.setNickname(socialInfo.getNickname());
        // send info to loginInteractor
        loginInteractor.setSocialInfo(socialInfo);
    }

    @Override
    public void onLoginFailed() {
        view.hideLoading();
        // A social sign-in that fails switches the screen to bind-phone mode, so the next login
        // call carries the stored social info.
        view.setTitle(getContext().getString(R.string.login_bind_phone_number));
        view.setConfirmText(getContext().getString(R.string.login_confirm));
        view.showTitle("第三方账号首次登录需绑定手机号");
    }

    /** 登录成功 */
    @Override
    public void onLoginCompleted() {
        view.hideLoading();
        // The bind dialog appears only when needCertify returns true; the rest of the completion
        // runs either way.
        if(needCertify()) {
            view.showSocialBindDialog();
        }

        // NOTE - token has been ready
        TokenManager.getInstance().loadToken();
        // The token is reloaded before the LoginEvent goes out on the default EventBus and before
        // the view refreshes.
        postLoginEvent();
        view.refreshView();
    }

    @Override
    public void onLoginError(String message) {
        AppLogger.logDebug("onLoginFailed: " + message);
        view.hideLoading();
        view.showTitle(message);
    }

    /** 发送登录事件 */
    private void postLoginEvent() {
        EventBus.getDefault().post(new LoginEvent());
    }

    @Override
    public void unregisterEvents() {
        // Finishes all three collaborators; for the login interactor this unsubscribes every
        // pending request, so its callbacks no longer reach the view.
        accountInteractor.finish();
        loginInteractor.finish();
        socialInteractor.finish();
    }
}
