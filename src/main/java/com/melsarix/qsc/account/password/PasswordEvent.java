/*
 * Immutable result event that PasswordSetupPresenter posts on the default EventBus together with
 * the caller's request code.
 */
package com.melsarix.qsc.account.password;

/**
 * 密码校验结果事件
 */
public class PasswordEvent {
    public final String password;
    public final int requestCode;

    public PasswordEvent(String password, int requestCode) {
        this.password = password;
        this.requestCode = requestCode;
    }
}
