/*
 * Screen side of the ID card flow, showing each side's image by URL.
 */
package com.melsarix.qsc.account.settings;

import com.melsarix.qsc.http.base.UserView;

/**
 * Description: 身份证
 */
public interface IdCardView extends UserView {

    void showFrontImage(String url);

    void showBackImage(String url);

}
