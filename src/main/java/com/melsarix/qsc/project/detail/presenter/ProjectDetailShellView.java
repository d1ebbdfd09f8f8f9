/*
 * Footer actions the project detail screen forwards to ProjectDetailShellPresenter. init with the
 * launching intent comes first, because the other actions rely on the project it finds.
 */
package com.melsarix.qsc.project.detail.presenter;

import android.content.Intent;

import com.melsarix.qsc.http.base.SessionHandler;

public interface ProjectDetailShellView extends SessionHandler {

    void init(Intent intent);

    void shareTo(int platform);

    void onGroupChat();

    void onContactClick();

    void onSupportClick();

}
