/*
 * View callbacks the password-setup presenter uses for titles, opening the next step, and the send
 * button's label and enabled state.
 */
package com.melsarix.qsc.account.password.setup;

import android.os.Bundle;

import com.melsarix.qsc.http.base.UserView;

public interface PasswordSetupView extends UserView{

    void showTitle(int string);

    void openNextStep(Bundle data,String action);

    void showSendText(String parameter);

    void setSendEnabled(boolean enabled);
}
