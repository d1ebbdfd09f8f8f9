/*
 * Checks the path given in the Intent and then shows the PDF after a delay. The path must name an
 * existing, readable, regular file whose extension is exactly pdf. If any check fails, the view is
 * refreshed instead.
 */
package com.melsarix.qsc.pdf;

import android.content.Intent;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PdfPresenter implements PdfIntentHandler {
    PdfView view;

    public PdfPresenter(PdfView pdfPreviewActivity) {
        this.view = pdfPreviewActivity;
    }

    @Override
    public void handle(Intent intent) {
        String path = intent.getStringExtra("path");
        if (TextUtils.isEmpty(path)) {
            view.refreshView();
            return;
        }
        File file = new File(path);
        // Directories and unreadable files are rejected here, before the name is examined.
        if (!file.exists() || !file.isFile() || !file.canRead()) {
            view.refreshView();
            return;
        }
        String name = file.getName();
        // With no dot, lastIndexOf returns -1, so the whole name is taken. For example, report
        // gives report and is rejected.
        String ext = name.substring(name.lastIndexOf(".") + 1);
        // The comparison is case-sensitive, so a name ending in .PDF is rejected.
        if (!ext.equals("pdf")) {
            view.refreshView();
            return;
        }
        // Show the PDF on the main thread after a short delay
        Observable.timer(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new PdfOpenAction(this, file));
    }
}
