/*
 * Draws a horizontal progress bar as a full-width grey track with an orange segment over it, whose
 * length is the stored percentage of the padded width. onMeasure takes the width from the parent
 * and derives the height from the bar-thickness resource. onSizeChanged caches the padded bounds,
 * and setProgress stores the value and requests a redraw.
 */
package com.melsarix.library.widget.progress;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.melsarix.library.widget.R;

public class SimpleProgressBar extends View {
    private int barHeight;
    private Paint paint;
    /**
     * Percentage used as given; 0 to 100 spans the track.
     */
    private int progress;
    private Rect bounds;

    public SimpleProgressBar(Context context) {
        this(context, null);
    }

    public SimpleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Resources resources = getResources();
        barHeight = resources.getDimensionPixelSize(R.dimen.default_simple_progress_bar_height);
        paint = new Paint();
        paint.setAntiAlias(true);
        // The stroke width equals the bar height, so one line drawn through the middle fills the
        // whole bar.
        paint.setStrokeWidth(barHeight);
        paint.setColor(0xFFF08300);
        bounds = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = measureHeight(barHeight, heightMeasureSpec);
        // Width always takes the spec size, whatever the spec mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /**
     * EXACTLY uses the spec size, AT_MOST caps the preferred height at the spec size, and
     * UNSPECIFIED returns the preferred height. For example, a preferred height of 8 under AT_MOST
     * 5 gives 5.
     */
    protected int measureHeight(int preferred, int spec) {
        int result = preferred;
        int specMode = MeasureSpec.getMode(spec);
        int specHeight = MeasureSpec.getSize(spec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specHeight;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(preferred, specHeight);
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }

    private void updateBounds() {
        // Cached here because onDraw reads the bounds on every frame; it is refreshed only on a
        // size change.
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Moving down by half the bar height places the stroke's centreline there, so the bar
        // spans bounds.top to bounds.top + barHeight.
        canvas.translate(bounds.left, bounds.top + barHeight / 2f);
        paint.setColor(0xFFDEDEDE);
        canvas.drawLine(0, 0, bounds.width(), 0, paint);
        // The colour is reset to orange for the progress segment after the grey track.
        paint.setColor(0xFFF08300);
        // Integer division applies, so 50 percent of a 333 px track is 16650 / 100 = 166 px.
        canvas.drawLine(0, 0, progress * bounds.width() / 100, 0, paint);
        canvas.restore();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
