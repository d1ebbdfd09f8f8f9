package com.melsarix.library.widget.radar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The risk radar of a project: five axes (ability, location, big picture, brand, industry) on a
 * pentagon web, the project's values joined into a filled shape. Values are read on a scale of 5,
 * or of 10 or 100 when larger values come in; anything beyond the scale is drawn at its edge.
 */
public class RadarView extends View {
    private static final String[] LABELS = {"能力", "区位", "大势", "品牌", "行业"};
    private static final int RINGS = 5;
    private final int[] values = new int[5];
    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(0xFFDDDDDD);
        webPaint.setStrokeWidth(density);
        areaPaint.setColor(0x88F08300);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(int ability, int location, int big, int brand, int industry) {
        values[0] = ability;
        values[1] = location;
        values[2] = big;
        values[3] = brand;
        values[4] = industry;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize((int) (240 * density), widthSpec);
        setMeasuredDimension(width, resolveSize((int) (220 * density), heightSpec));
    }

    private float x(float cx, float r, int axis) {
        return cx + r * (float) Math.sin(2 * Math.PI * axis / 5);
    }

    private float y(float cy, float r, int axis) {
        return cy - r * (float) Math.cos(2 * Math.PI * axis / 5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - 24 * density;
        if (radius <= 0) return;
        float[] radii = new float[5];
        for (int ring = 1; ring <= RINGS; ring++) {
            java.util.Arrays.fill(radii, radius * ring / RINGS);
            drawPolygon(canvas, cx, cy, radii, webPaint);
        }
        int max = 0;
        for (int i = 0; i < 5; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i), y(cy, radius, i), webPaint);
            canvas.drawText(LABELS[i], x(cx, radius + 12 * density, i), y(cy, radius + 12 * density, i) + 4 * density, textPaint);
            max = Math.max(max, values[i]);
        }
        float scale = max <= 5 ? 5 : max <= 10 ? 10 : 100;
        for (int i = 0; i < 5; i++) radii[i] = radius * Math.max(0, Math.min(1, values[i] / scale));
        drawPolygon(canvas, cx, cy, radii, areaPaint);
    }

    private void drawPolygon(Canvas canvas, float cx, float cy, float[] radii, Paint paint) {
        path.reset();
        for (int i = 0; i < 5; i++) {
            if (i == 0) path.moveTo(x(cx, radii[i], i), y(cy, radii[i], i));
            else path.lineTo(x(cx, radii[i], i), y(cy, radii[i], i));
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
