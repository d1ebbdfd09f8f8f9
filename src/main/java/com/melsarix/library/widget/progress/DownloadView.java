/*
 * Draws a circular download indicator: a rim ring, two thin contour rings, a progress arc and a
 * centred icon that switches to a check mark at a full turn. Colours, widths and both drawables
 * come from XML attributes in loadAttributes. onSizeChanged stores the size, computes every
 * rectangle in computeBounds and configures the paints, and onDraw only reads that state.
 * setProgress turns a percentage into progressAngle, which drives both the arc and the choice of
 * icon, and onMeasure keeps the view square and at least 150dp.
 */
package com.melsarix.library.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.melsarix.library.widget.R;

/**
 * 下载模块的自定义View控件
 * 包括下载icon按钮（可变化）
 * 圆形进度条
 */
public class DownloadView extends View {
    private int height = 0;
    private int width = 0;
    private int radius = 100;//半径
    private int indicatorOffset = 80;
    private int progressLength = 60;
    private int progressBarWidth = 20;//默认圆环宽
    private int rimWidth = 20;//默认转轮宽
    private float contourSize = 0;//外轮廓宽,默认为0，没有边框
    private int top = 0;
    private int bottom = 0;
    private int left = 0;
    private int right = 0;
    private int barColor = 0xAA000000;//圆环颜色
    private int contourColor = 0xAA000000;//外轮廓颜色
    /**
     * Fill colour under the ring; the default 0 is fully transparent.
     */
    private int fillColor = 0;
    private int rimColor = 0xAADDDDDD;//轮颜色
    private Paint progressPaint = new Paint();
    private Paint fillPaint = new Paint();
    private Paint rimPaint = new Paint();
    private Paint contourPaint = new Paint();
    private RectF outerRect = new RectF();
    private RectF innerRect = new RectF();
    private RectF outerContourRect = new RectF();
    private RectF innerContourRect = new RectF();
    private Rect drawableBounds = new Rect();
    private Drawable normalDrawable;
    private Drawable checkDrawable;
    /**
     * When true, the arc is a fixed segment of progressLength degrees starting at progressAngle,
     * instead of a sweep from the top.
     */
    boolean indeterminate = false;
    /**
     * Progress in degrees, where 0 to 100 percent maps to 0 to 360.
     */
    int progressAngle = 0;


    public DownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DownloadView);
        loadAttributes(a);
        a.recycle();
    }

    public DownloadView(Context context) {
        this(context, null);
    }

    public DownloadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * 设置属性xml配置
     *
     * @param attributes
     */
    private void loadAttributes(TypedArray attributes) {
        progressBarWidth = (int) attributes.getDimension(R.styleable.DownloadView_progressBarWidth, progressBarWidth);
        barColor = attributes.getColor(R.styleable.DownloadView_barColor, barColor);
        progressLength = (int) attributes.getDimension(R.styleable.DownloadView_progressBarLength, progressLength);
        rimWidth = (int) attributes.getDimension(R.styleable.DownloadView_rimWidth, rimWidth);
        rimColor = attributes.getColor(R.styleable.DownloadView_rimColor, rimColor);
        contourColor = attributes.getColor(R.styleable.DownloadView_contourColor, contourColor);
        contourSize = attributes.getDimension(R.styleable.DownloadView_contourSize, contourSize);
        normalDrawable = attributes.getDrawable(R.styleable.DownloadView_normalDrawable);
        checkDrawable = attributes.getDrawable(R.styleable.DownloadView_checkDrawable);
        // A default icon pair is loaded when no normal drawable is set. computeBounds and onDraw
        // rely on both drawables being non-null after this method.
        if (normalDrawable == null) {
            normalDrawable = getResources().getDrawable(R.drawable.ic_download_normal);
            checkDrawable = getResources().getDrawable(R.drawable.ic_download_check);
        }
        // Covers a custom normal icon that comes without a check icon.
        if (checkDrawable == null) {
            checkDrawable = getResources().getDrawable(R.drawable.ic_download_check);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // These must be stored before computeBounds runs, because it reads them.
        this.width = w;
        this.height = h;

        computeBounds();

        initPaints();

        invalidate();
    }

    /**
     * 将内外边界都设置好了
     */
    private void computeBounds() {

        int dimension = 0;

        // The ring lives in a square of side min(width, height), centred by splitting the leftover
        // space evenly. A 400×300 view gives dimension 300 and xPad 100, so 50 px is added to each
        // horizontal inset. Padding is added on top of that inset.
        if (width > height) {
            dimension = height;
        } else {
            dimension = width;
        }

        int xPad = width - dimension;
        int yPad = height - dimension;

        top = getPaddingTop() + yPad / 2;
        bottom = getPaddingBottom() + yPad / 2;
        left = getPaddingLeft() + xPad / 2;
        right = getPaddingRight() + xPad / 2;

        int w = getWidth();
        int h = getHeight();

        float x1, y1, x2, y2;

        x1 = left;
        y1 = top;
        x2 = w - right;
        y2 = h - bottom;

        int indent = progressBarWidth;
        //这是外轮廓最外圈矩形的数据
        outerRect = new RectF(x1, y1, x2, y2);
        //这是外轮廓最内圈矩形的数据
        innerRect = new RectF(x1 + indent, y1 + indent, x2 - indent, y2 - indent);

        //计算内外轮廓外圈坐标的值，内外轮廓各有宽度，设定在rimwidth的值之内
        x1 = innerRect.left + rimWidth / 2.0f + contourSize / 2.0f;
        y1 = innerRect.top + rimWidth / 2.0f + contourSize / 2.0f;
        x2 = innerRect.right - rimWidth / 2.0f - contourSize / 2.0f;
        y2 = innerRect.bottom - rimWidth / 2.0f - contourSize / 2.0f;

        // innerContourRect sits inward by half the rim width plus half the contour width, so its
        // stroke lies just inside the rim stroke centred on innerRect. With rimWidth 20 and
        // contourSize 4 the offset is 12, so the contour covers 10 to 14 px inside the rim
        // centreline.
        innerContourRect = new RectF(x1, y1, x2, y2);
        //同上原理可以推到内外轮廓中内圈坐标
        x1 = innerRect.left - rimWidth / 2.0f - contourSize / 2.0f;
        y1 = innerRect.top - rimWidth / 2.0f - contourSize / 2.0f;
        x2 = innerRect.right + rimWidth / 2.0f + contourSize / 2.0f;
        y2 = innerRect.bottom + rimWidth / 2.0f + contourSize / 2.0f;
        // outerContourRect mirrors the same offset outward, so the two contours border the rim on
        // both sides.
        outerContourRect = new RectF(x1, y1, x2, y2);
        //给定的半径为右下-进度的宽度的一半
        radius = (int) ((w - right - progressBarWidth) / 2);
        indicatorOffset = radius - progressBarWidth + 1;//指示器算法

        int pw = normalDrawable.getIntrinsicWidth();
        int ph = normalDrawable.getIntrinsicHeight();

        // The icon keeps its intrinsic size and is centred on the whole view, ignoring padding. A
        // 400×400 view with a 48×48 icon gives bounds 176,176 to 224,224.
        drawableBounds = new Rect((w - pw) / 2, (h - ph) / 2, (w + pw) / 2, (h + ph) / 2);
    }

    /**
     * 初始化画笔（进度 边框 背景 轮框）
     */
    private void initPaints() {

        progressPaint.setColor(barColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressBarWidth);

        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);

        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        contourPaint.setColor(contourColor);
        contourPaint.setAntiAlias(true);
        contourPaint.setStyle(Paint.Style.STROKE);
        contourPaint.setStrokeWidth(contourSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取getMeasuredWidth来设置测量宽度
        int measuredWidth = getMeasuredWidth();
        //获取getMeasuredHeight来设置测量高度
        int measuredHeight = getMeasuredHeight();

        // Takes the smaller of the content width and height so that the result can be square.
        int size = (measuredWidth - getPaddingLeft() - getPaddingRight()) > (measuredHeight - getPaddingTop() - getPaddingBottom()) ?
                measuredHeight - getPaddingTop() - getPaddingBottom() :
                measuredWidth - getPaddingLeft() - getPaddingRight();

        //初始的最小值设为150dp
        int defaultSize = dpToPx(150);
        // Sizes below 150dp are raised to 150dp, so the view may exceed what the parent offered;
        // at density 2 the floor is 300 px.
        if (size < defaultSize) {
            size = defaultSize;
        }

        // Padding is added back on each axis, which gives a square content area.
        setMeasuredDimension(size + getPaddingLeft() + getPaddingRight(), size + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A start angle of 360 equals 0 and a sweep of 360 closes the circle, so the four calls
        // below draw full rings.
        super.onDraw(canvas);
        //填充圆外层的进度圈背景
        canvas.drawArc(innerRect, 360, 360, false, fillPaint);
        //进度圈转轮的颜色
        canvas.drawArc(innerRect, 360, 360, false, rimPaint);
        //外轮廓最外层
        canvas.drawArc(outerContourRect, 360, 360, false, contourPaint);
        //外轮廓内层
        canvas.drawArc(innerContourRect, 360, 360, false, contourPaint);

        //圆环进度部分
        if (indeterminate) {
            // −90 degrees is the top of the circle; the indeterminate segment starts progressAngle
            // degrees clockwise from there.
            canvas.drawArc(innerRect, progressAngle - 90, progressLength, false, progressPaint);
        } else {
            // Sweeps clockwise from the top by progressAngle, e.g. 180 degrees for 50 percent.
            canvas.drawArc(innerRect, -90, progressAngle, false, progressPaint);
        }

        normalDrawable.setBounds(drawableBounds);
        checkDrawable.setBounds(drawableBounds);

        //透明色画
        normalDrawable.setAlpha(progressAngle == 360 ? 0 : 255);
        // One icon is visible at a time: the check appears when progressAngle is exactly 360, as
        // setProgress(100) produces, while 99 gives 356 and keeps the normal icon.
        checkDrawable.setAlpha(progressAngle == 360 ? 255 : 0);

        // Both icons are drawn on every frame; their alpha values decide which one shows.
        normalDrawable.draw(canvas);
        checkDrawable.draw(canvas);
    }

    /**
     * 设置进度 （0--100）
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // Integer maths rounds down, so 50 gives 180 and 33 gives 11880 / 100 = 118. Values
        // outside 0 to 100 are not clamped.
        int finalProgress = 360 * progress / 100;
        progressAngle = finalProgress;
        invalidate();
    }


    /**
     * dp 转 px
     *
     * @param dp
     * @return
     */
    protected int dpToPx(int dp) {
        // The cast truncates the fractional pixel count.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return px;
    }
}
