package com.melsarix.qsc.http.base;

/**
 * A presenter bound to the user's session. unregisterEvents is called when its screen goes away,
 * to end event subscriptions and requests it started.
 */
public interface SessionHandler {

    void unregisterEvents();
}
