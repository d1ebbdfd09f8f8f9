package com.melsarix.qsc.http.base;

/**
 * What every screen offers its presenter: loading state, messages and a refresh.
 */
public interface UserView {

    void showLoading();

    void hideLoading();

    void showMessage(String msg);

    void showAlert(String msg);

    void showTitle(String msg);

    void showMessage(int stringId);

    void showTitle(int stringId);

    void refreshView();
}
