/*
 * Accepts an incoming Intent for a redirect screen to act on.
 */
package com.melsarix.qsc.brand.redirect;

import android.content.Intent;

public interface RedirectIntentHandler {
    void handleIntent(Intent intent);
}
