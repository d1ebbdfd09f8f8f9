/*
 * Timer action that shows one captured PDF file in the presenter's view when it fires.
 */
package com.melsarix.qsc.pdf;

import java.io.File;

import rx.functions.Action1;

class PdfOpenAction implements Action1 {
    final PdfPresenter presenter;
    final File file;

    PdfOpenAction(PdfPresenter presenter, File file) {
        this.presenter = presenter;
        this.file = file;
    }

    @Override
    public void call(Object o) {
        // The timer's Long value is only cast. The file shown is the one captured at construction.
        openPdf((Long) o);
    }

    public void openPdf(Long aLong) {
        presenter.view.showPdf(file);
    }
}
