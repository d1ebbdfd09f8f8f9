/*
 * Handles the Intent that opens a file list screen.
 */
package com.melsarix.qsc.filelist;

import android.content.Intent;

public interface FileIntentHandler {
    void handle(Intent intent);
}
