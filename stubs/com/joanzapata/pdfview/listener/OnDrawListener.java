// Stand-in for android-pdfview's com.joanzapata.pdfview.listener.OnDrawListener (plain stand-in,
// not the library).
package com.joanzapata.pdfview.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
