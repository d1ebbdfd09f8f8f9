/*
 * Receives the chosen image path and a type code after picking.
 */
package com.melsarix.qsc.account.settings;

import com.melsarix.qsc.http.base.SessionHandler;

public interface IdCardPickListener extends SessionHandler {

    void onPicked(String filePath, int type);
}
