/*
 * Reports the front and back ID card upload results as an image or an error text.
 */
package com.melsarix.qsc.account.settings;

public interface IdCardCallback {

    void onFrontSuccess(String image);

    void onFrontFailed(String error);

    void onBackSuccess(String image);

    void onBackFailed(String error);
}
