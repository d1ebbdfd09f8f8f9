/*
 * View for the PDF screen, adding a call that shows a given file.
 */
package com.melsarix.qsc.pdf;

import com.melsarix.qsc.http.base.UserView;

import java.io.File;

public interface PdfView extends UserView {
    void showPdf(File file);
}
