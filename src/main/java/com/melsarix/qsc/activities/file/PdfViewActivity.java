/*
 * Displays a PDF file in a PDFView below a toolbar. onCreate sets up the views, then gives the
 * launching intent to PdfPresenter, which calls showPdf with the file to open. showPdf starts the
 * load, and the library calls back this activity both while drawing pages and once loading ends.
 */
package com.melsarix.qsc.activities.file;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.melsarix.qsc.R;
import com.melsarix.qsc.pdf.PdfIntentHandler;
import com.melsarix.qsc.pdf.PdfPresenter;
import com.melsarix.qsc.pdf.PdfView;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

import java.io.File;

/**
 * pdf 展示界面
 */
public class PdfViewActivity extends ParallaxSwipeBackActivity implements OnDrawListener, OnLoadCompleteListener, PdfView {
    private PDFView pdfView;
    /**
     * Held as the PdfIntentHandler interface; the presenter receives this activity as its PdfView.
     */
    private PdfIntentHandler presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        // initViews must come first because showPdf uses pdfView, which is only set there.
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new PdfPresenter(this);
        presenter.handle(getIntent());
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_pdf_view);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        pdfView = (PDFView) findViewById(R.id.pdfView);
    }

    @Override
    public void showPdf(File file) {
        // The loading indicator stays up until the page-count callback loadComplete(int) below
        // hides it.
        showLoading();
        // This activity is passed for both listener interfaces.
        pdfView.fromFile(file).onDraw((OnDrawListener) this).onLoad((OnLoadCompleteListener) this).load();
    }

    @Override
    public void loadComplete(int pageCount) {
        hideLoading();
    }


    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int page) {
        //no need do this.
    }
}
