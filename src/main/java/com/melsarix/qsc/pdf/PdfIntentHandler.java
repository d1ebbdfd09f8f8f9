/*
 * Handles the Intent that opens a PDF viewer.
 */
package com.melsarix.qsc.pdf;

import android.content.Intent;

public interface PdfIntentHandler {
    void handle(Intent intent);
}
