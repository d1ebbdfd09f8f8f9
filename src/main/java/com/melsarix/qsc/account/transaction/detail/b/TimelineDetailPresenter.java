/*
 * Presenter contract for the timeline-type detail screen, alongside session handling; handleIntent
 * must store the ids before load starts the request.
 */
package com.melsarix.qsc.account.transaction.detail.b;

import android.content.Intent;

import com.melsarix.qsc.http.base.SessionHandler;

/**  时间线类型  */
public interface TimelineDetailPresenter extends SessionHandler {

    void load();

    void handleIntent(Intent intent);
}
