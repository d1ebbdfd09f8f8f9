package com.melsarix.library.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A tab that can carry a red dot at its upper right, e.g. for unread messages.
 */
public class DotIndicatorView extends IndicatorView {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dotShown;

    public DotIndicatorView(Context context) {
        this(context, null);
    }

    public DotIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(0xFFE53935);
    }

    public void showDot() {
        dotShown = true;
        invalidate();
    }

    public void hideDot() {
        dotShown = false;
        invalidate();
    }

    public boolean isDotShown() {
        return dotShown;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotShown) {
            float density = getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() / 2f + 14 * density, getPaddingTop() + 6 * density, 4 * density, dotPaint);
        }
    }
}
