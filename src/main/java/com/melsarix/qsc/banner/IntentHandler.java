package com.melsarix.qsc.banner;

import android.content.Intent;

/**
 * Reads the launching Intent of a banner page and tells the navigator what to open.
 */
public interface IntentHandler {

    void handleIntent(Intent intent);

}
