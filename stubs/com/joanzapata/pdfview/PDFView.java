// Stand-in for android-pdfview's com.joanzapata.pdfview.PDFView (plain stand-in, not the
// library, which decodes with native code): counts the file's pages from its "/Type /Page"
// objects (else the largest "/Count n"), reports the count to onLoad on the main looper and draws
// a page caption, calling onDraw for the shown page.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDrawListener onDrawListener;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(36);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Counts by regex over the raw bytes, where the library decodes the document: three "/Type
     * /Page" objects give 3, and an unreadable file gives 0.
     */
    static int countPages(File file) {
        String text;
        try {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            return 0;
        }
        int pages = 0;
        for (Matcher m = PAGE.matcher(text); m.find(); ) pages++;
        if (pages == 0) {
            for (Matcher m = COUNT.matcher(text); m.find(); ) pages = Math.max(pages, Integer.parseInt(m.group(1)));
        }
        return pages;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) return;
        // Only a caption such as "1 / 3" is drawn, where the library renders the page image.
        canvas.drawText((currentPage + 1) + " / " + pageCount, 24, 48, paint);
        if (onDrawListener != null) onDrawListener.onLayerDrawn(canvas, getWidth(), getHeight(), currentPage);
    }

    public class Configurator {
        private final File file;
        private OnDrawListener onDraw;
        private OnLoadCompleteListener onLoad;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator onDraw(OnDrawListener listener) {
            onDraw = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public void load() {
            onDrawListener = onDraw;
            final int pages = countPages(file);
            new Handler(Looper.getMainLooper()).post(() -> {
                pageCount = pages;
                currentPage = 0;
                invalidate();
                if (onLoad != null) onLoad.loadComplete(pages);
            });
        }
    }
}
