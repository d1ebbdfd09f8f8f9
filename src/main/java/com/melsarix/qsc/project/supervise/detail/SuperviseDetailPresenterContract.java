/*
 * Presenter contract for the detail screen, adding intent handling to the session handler's
 * methods.
 */
package com.melsarix.qsc.project.supervise.detail;

import android.content.Intent;

import com.melsarix.qsc.http.base.SessionHandler;

public interface SuperviseDetailPresenterContract extends SessionHandler {
    void handleIntent(Intent intent);
}
