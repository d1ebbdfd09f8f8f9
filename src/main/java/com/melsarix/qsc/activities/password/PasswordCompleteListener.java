/*
 * Bridges the password view's full event to the presenter of the PasswordActivity it was built
 * with. It reads the presenter field only when the event fires.
 */
package com.melsarix.qsc.activities.password;

import com.melsarix.library.widget.password.PwdDisplayView;

/**
 * 密码输入完成监听
 */
class PasswordCompleteListener implements PwdDisplayView.PasswordFullListener {

    final PasswordActivity activity;

    PasswordCompleteListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordFull() {
        activity.presenter.onConfirmClick();
    }
}
