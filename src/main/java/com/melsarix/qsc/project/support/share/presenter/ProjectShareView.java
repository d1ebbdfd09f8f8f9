/*
 * Sharing presenter contract: take the project from an intent, then share it for a given
 * placement.
 */
package com.melsarix.qsc.project.support.share.presenter;

import android.content.Intent;

import com.melsarix.qsc.http.base.SessionHandler;

public interface ProjectShareView extends SessionHandler {
    void handleIntent(Intent intent);

    void showShareDialog(int type);
}
