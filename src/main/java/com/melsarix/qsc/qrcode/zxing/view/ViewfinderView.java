/*
 * Each draw reads the framing rectangle from CameraManager. It paints four mask bands around the
 * rectangle, eight short bars forming its L-shaped corners, and a thin scan line. It then asks for
 * a redraw of the rectangle 80 ms later, so the line moves down one step per frame and wraps back
 * to the top.
 */
package com.melsarix.qsc.qrcode.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.melsarix.qsc.R;
import com.melsarix.qsc.qrcode.zxing.camera.CameraManager;

/**
 * Drawn over the camera preview: darkens everything outside the framing rectangle, marks its
 * corners and moves a scan line down through it.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 80L;
    private static final int LINE_STEP = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int maskColor;
    private final int frameColor;
    private final float density;
    /**
     * The value -1 lies above any framing rectangle, whose top is never negative, so the next draw
     * starts the line at the top.
     */
    private int lineTop = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskColor = getResources().getColor(R.color.im_viewfinder_mask);
        frameColor = getResources().getColor(R.color.im_viewfinder_frame);
        density = getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.get();
        Rect frame = manager == null ? null : manager.getFramingRect();
        // With no CameraManager or no known screen size, nothing is drawn and no redraw is
        // scheduled, so the animation stops until the next invalidate.
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setColor(maskColor);
        // The bands do not overlap: one above the frame and one below it at full width, and one on
        // each side within the frame's height.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(frameColor);
        // Each corner arm is 16 dp long and 3 dp thick. For example, density 2 gives 32 px and 6
        // px.
        int corner = (int) (16 * density);
        int thick = (int) (3 * density);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // The line wraps to the top once it would reach the bottom corner bars. It advances 6 dp
        // per frame, about 75 dp per second.
        if (lineTop < frame.top || lineTop >= frame.bottom - thick) {
            lineTop = frame.top;
        } else {
            lineTop += (int) (LINE_STEP * density);
        }
        // The line is inset by the corner thickness and is thick/2+1 pixels high. For example,
        // thick 6 gives a 4 px line.
        canvas.drawRect(frame.left + thick, lineTop, frame.right - thick, lineTop + thick / 2 + 1, paint);

        // Only the frame area is invalidated, because the mask outside it does not change between
        // frames.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    /**
     * Redraws the viewfinder (the scan starts again).
     */
    public void drawViewfinder() {
        lineTop = -1;
        invalidate();
    }
}
