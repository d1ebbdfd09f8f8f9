/*
 * Adds a toast and control of the send-code button to UserView.
 */
package com.melsarix.qsc.pay.code;

import com.melsarix.qsc.http.base.UserView;

public interface LoadingView extends UserView {

    void showToast(String title);

    void setButtonEnabled(boolean enabled);

    void setButtonText(String text);

}
