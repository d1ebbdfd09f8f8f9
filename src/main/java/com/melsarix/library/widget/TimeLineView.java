package com.melsarix.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The left column of a timeline row: a vertical line through a node at the middle. The node of a
 * done step is larger and in the accent colour; the last row's line ends at its node.
 */
public class TimeLineView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean done, last;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(0xFFDEDEDE);
        linePaint.setStrokeWidth(density);
    }

    public void setDone(boolean done) {
        this.done = done;
        invalidate();
    }

    public void setLast(boolean last) {
        this.last = last;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(resolveSize((int) (24 * density), widthSpec), getDefaultSize((int) (48 * density), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.drawLine(cx, 0, cx, last ? cy : getHeight(), linePaint);
        nodePaint.setColor(done ? 0xFFF08300 : 0xFFCCCCCC);
        canvas.drawCircle(cx, cy, (done ? 6 : 4) * density, nodePaint);
    }
}
