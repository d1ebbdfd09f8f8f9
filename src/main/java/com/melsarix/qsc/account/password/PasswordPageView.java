/*
 * UI operations that PasswordSetupPresenter drives on the password page; loading, messages,
 * showTitle and refreshView come in through UserView.
 */
package com.melsarix.qsc.account.password;

import com.melsarix.qsc.http.base.UserView;

public interface PasswordPageView extends UserView {
    /**
     * 密码锁页面标题;
     * 在{@link PasswordView#onAuthFailed(String)}中展示新的title;
     */
    public void setTitle(String title);

    /**
     * 显示隐藏返回键;
     */
    public void setBackVisible(boolean display);

    /**
     * title的资源ID;
     */
    public void setTitleRes(int title);

    /**
     * The presenter reads this as the current entry for both setup steps and for verification.
     */
    public String getPassword();

    /**
     * 按钮是否可用；
     */
    public void setNextEnabled(boolean enable);

    public void setToolbarTitleRes(int title);

    public void resetInputs();
}
