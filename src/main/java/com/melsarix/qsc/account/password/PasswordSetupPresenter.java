/*
 * Runs the password page both for setting or changing a password and for verifying it, acting as
 * lock manager, entry view and PasswordView callback target. handleIntent stores the action,
 * titles, safe code and request code. onConfirmClick then sends "slide_left_in" and "update"
 * through the two-step setup, and "auth" through verification guarded by the inherited lockout.
 * Results arrive from PasswordPresenterImpl as onSet* or onAuth* calls, which update the page and,
 * on success, post a PasswordEvent carrying the action name and the request code.
 */
package com.melsarix.qsc.account.password;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsarix.qsc.R;
import com.melsarix.qsc.util.AppLogger;

import de.greenrobot.event.EventBus;

/**
 * 密码设置和校验的presenter,view为{@link PasswordPageView}
 */
public class PasswordSetupPresenter extends PasswordLockManager implements PasswordView, PasswordEntryView {
    private String action;
    /**
     * Step 0 waits for the first entry, step 1 for the confirmation, and step 2 is set after a
     * successful setup.
     */
    private int step;
    /**
     * This is -1 when the intent carried no request code; it is echoed back in each posted
     * PasswordEvent.
     */
    private int requestCode;

    private PasswordPageView view;
    private PasswordPresenter presenter;

    public PasswordSetupPresenter(Context context, PasswordPageView view) {
        super(context);
        this.view = view;
        presenter = new PasswordPresenterImpl(context, this);
        setStep(0);
    }

    /**
     * 收到Intent之后根据action进行UI刷新（主要是视图刷新）
     */
    private void refreshByAction() {
        // A missing or unknown action only refreshes the view; setup actions start with the next
        // button disabled, and verification starts with it enabled.
        if (TextUtils.isEmpty(action)) {
            view.refreshView();
            return;
        }
        if (action.equals("slide_left_in")) {
            view.setNextEnabled(false);
        } else if (action.equals("update")) {
            view.setNextEnabled(false);
        } else if (action.equals("auth")) {
            view.setNextEnabled(true);
        } else {
            view.refreshView();
        }
    }

    /**
     * 收到Intent数据刷新视图;
     */
    @Override
    public void handleIntent(Intent intent) {
        // The action must be stored before refreshByAction and refreshLockState, because both
        // branch on it.
        action = intent.getAction();
        refreshByAction();
        //设置标题;
        int toolbarTitle = intent.getIntExtra("toolbarTitle", 0);
        int title = intent.getIntExtra("title", 0);
        view.setToolbarTitleRes(toolbarTitle);
        view.setTitleRes(title);
        //设置inputs;
        //安全码;
        String code = intent.getStringExtra("code");
        // A null or empty code later makes submitSetup set the password rather than change it.
        presenter.setSafeCode(code);
        requestCode = intent.getIntExtra("requestCode", -1);
        refreshLockState();
    }


    /**
     * 加载数据，刷新页面;
     */
    private void refreshLockState() {
        if ("auth".equals(action)) {
            // While locked, the title shows the remaining time and the back button is shown;
            // otherwise the back button is hidden during verification.
            if (isLocked()) {
                //校验，锁住了倒数时间的显示；
                String countdownText = getLockCountdownText();
                String title = getContext().getString(R.string.password_lock_title, countdownText);
                view.setTitle(title);
                view.setBackVisible(true);
            } else {
                view.setBackVisible(false);
            }
        }
    }

    @Override
    public void onConfirmClick() {
        if (action.equals("slide_left_in")) {
            handleSetupStep();
        } else if (action.equals("auth")) {
            // A locked page ignores the entry and only redraws the countdown title.
            if (isLocked()) {
                view.resetInputs();
                refreshLockState();
                return;
            }
            view.showLoading();
            String password = view.getPassword();
            presenter.submitAuth(password);
        } else if (action.equals("update")) {
            handleSetupStep();
        }
    }

    private void setStep(int step) {
        this.step = step;
    }

    /**
     * 按步骤处理输入：第一次输入密码，第二次确认密码;
     */
    public void handleSetupStep() {
        // Step 2 has no case, so after a successful setup further confirm clicks do nothing here.
        switch (step) {
            case 0:
                presenter.setPassword(view.getPassword());
                view.resetInputs();
                view.setTitleRes(R.string.password_setup_second_step);
                setStep(1);
                break;
            case 1:
                presenter.setConfirmPassword(view.getPassword());
                if (presenter.isPasswordMatched()) {
                    view.showLoading();
                    presenter.submitSetup();
                } else {
                    //两次设置不一致，重置数据
                    presenter.clearInputs();
                    view.resetInputs();
                    view.showTitle(R.string.password_setup_twice_different);
                    view.setTitleRes(R.string.password_setup_first_step);
                    setStep(0);
                }
                break;
        }
    }


    private void postResult(String action) {
        // The action string is carried in the event's password field.
        EventBus.getDefault().post(new PasswordEvent(action, requestCode));
    }

    @Override
    public void onSetSuccess() {
        setStep(2);
        view.hideLoading();
        view.setTitleRes(R.string.password_setup_success);
        view.showMessage(R.string.password_setup_success);
        view.refreshView();
        postResult("slide_left_in");
    }

    @Override
    public void onSetFailed(String errorMsg) {
        AppLogger.logDebug("password onSetFailed : " + errorMsg);
        setStep(0);
        //设置密码失败reset到第0步,重新设置;
        view.hideLoading();
        view.showTitle(R.string.password_setup_failed);
        view.resetInputs();
        view.setTitleRes(R.string.password_setup_first_step);
        presenter.clearInputs();
    }

    @Override
    public void onAuthSuccess() {
        view.hideLoading();
        view.resetInputs();
        view.showMessage(R.string.password_auth_success);
        view.refreshView();
        postResult("auth");
    }

    @Override
    public void onAuthFailed(String errorMsg) {
        AppLogger.logDebug("password onAuthFailed : " + errorMsg);
        view.hideLoading();
        view.resetInputs();
        decrementAttempts();
        // Five failures from a fresh instance bring the counter to 0. For example, after the third
        // failure the message shows 2 attempts left, and the fifth failure sets the lock with its
        // start time at now.
        if (getRemainingAttempts() == 0) {
            //锁住5分钟
            setLocked(true);
            setLockStartTime(System.currentTimeMillis());
            view.setTitle(getContext().getString(R.string.password_lock_title, "5分钟"));
            view.setBackVisible(true);
        } else {
            view.showTitle(getContext().getString(R.string.password_auth_failed, getRemainingAttempts()));
            view.resetInputs();
        }
    }

    @Override
    public void unregisterEvents() {
        super.unregisterEvents();
        presenter.finish();
    }
}
