/*
 * Draws a six-cell code entry box and keeps the entered characters itself. Callers feed it through
 * addDigit, deleteDigit and clearDigits; each of these edits the digits array and triggers a
 * redraw. The outline and the cell dividers are built into one Path whenever the size changes.
 * onDraw fills and strokes that path, then draws each filled cell as the character, a mask
 * character or a dot, depending on displayMode. A lock flag greys the box, hides its content and
 * makes addDigit ignore input, and a PasswordFullListener is told whenever the last cell ends up
 * filled.
 */
package com.melsarix.library.widget.password;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.melsarix.library.widget.R;

/**
 * 显示数字或*号或不显示
 */
public class PwdDisplayView extends View {

    private float textSize;
    private int defaultHeight;
    private float dotRadius;
    private Paint fillPaint;
    private Paint borderPaint;
    private Paint textPaint;
    private Path path;
    //6位
    private String maskChar = "*";
    /**
     * Slots are filled from the left, and an empty string marks a free slot. The drawing loop uses
     * the array length, while the cell-width and divider maths use the fixed value 6.
     */
    private String[] digits = {"", "", "", "", "", ""};
    /**
     * 0 draws the characters, 1 draws maskChar and 2 draws a dot; any other value draws nothing
     * inside the cells.
     */
    private int displayMode;

    private RectF rect;
    private boolean locked;

    public void setListener(PasswordFullListener listener) {
        this.listener = listener;
    }

    public void setFlag(int flag) {
        this.displayMode = flag;
        invalidate();
    }

    /**
     * Called from addDigit after every call that leaves the last slot filled; may stay null, in
     * which case nothing is notified.
     */
    private PasswordFullListener listener;

    public PwdDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public PwdDisplayView(Context context) {
        this(context, null);
    }

    public PwdDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        Resources res = getResources();
        // Minimum height in pixels; onMeasure never returns less than this.
        defaultHeight = res.getDimensionPixelOffset(R.dimen.default_pwd_view_height);
        textSize = res.getDimension(R.dimen.default_pwd_view_text_size);
        // Dot radius in raw pixels for display mode 2, not scaled by screen density.
        dotRadius = 20;

        path = new Path();
        rect = new RectF();

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(0xFFDFDFDF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0xFFFFFFFF);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFF333333);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);

        // The flag attribute picks the initial display mode when the view is inflated; setFlag can
        // replace it at any time.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PwdDisplayView);
        //默认是数字
        displayMode = array.getInt(R.styleable.PwdDisplayView_flag, 0);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Height becomes the larger of an exact request and defaultHeight, or defaultHeight for
        // any other mode. It is then forced to EXACTLY so the superclass keeps it, e.g. an exact
        // 30 px request with a 48 px default yields 48 px. Width passes through unchanged.
        int w = heightMode == MeasureSpec.EXACTLY ? Math.max(heightSize, defaultHeight) : defaultHeight;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path depends on size and padding and is rebuilt only here, so a padding change shows
        // only after the next size change.
        buildRoundRect();
    }

    private void buildRoundRect() {
        path.reset();
        int xSize = getWidth();
        int ySize = getHeight();
        rect.set(getPaddingLeft(), getPaddingTop(), xSize - getPaddingRight(), ySize - getPaddingBottom());
        // The outline is the padded content area with 10 px corner radii.
        path.addRoundRect(rect, 10, 10, Path.Direction.CW);
        buildDividers();
    }

    private void buildDividers() {
        // Splits the content width into six equal cells, e.g. a 600 px wide rect gives 100 px
        // cells and dividers at left+100 through left+500.
        float chunkSize = rect.width() / 6;

        // Only the five inner boundaries get a line; the outer edges come from the rounded
        // rectangle.
        for (int i = 1; i < 6; i++) {
            float x = rect.left + chunkSize * i;
            path.moveTo(x, rect.top);
            path.lineTo(x, rect.bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The colour is set on every frame so that toggling the lock switches between light grey
        // and white.
        fillPaint.setColor(isLocked() ? 0xFFF8F8F8 : 0xFFFFFFFF);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, borderPaint);
        // A locked box shows no cell content, but the stored digits are kept.
        if (!isLocked()) {
            drawDigits(canvas);
        }
    }

    private void drawDigits(Canvas canvas) {
        float chunkSize = rect.width() / 6;
        //计算y坐标
        float baseline = (textPaint.descent() - textPaint.ascent()) / 2 - textPaint.descent();
        for (int i = 0; i < digits.length; i++) {
            float x = rect.left + i * chunkSize;
            canvas.save();
            // Each cell is drawn in its own translated frame, so chunkSize / 2 is the centre of
            // the cell.
            canvas.translate(x, 0);
            // Empty slots get alpha 0, so in modes 1 and 2 the mask or dot appears only over
            // filled cells.
            textPaint.setAlpha(TextUtils.isEmpty(digits[i]) ? 0 : 255);
            switch (displayMode) {
                //数字
                case 0:
                    canvas.drawText(TextUtils.isEmpty(digits[i]) ? "" : digits[i], chunkSize / 2, rect.centerY() + baseline, textPaint);
                    break;
                //*号
                case 1:
                    // The mask glyph sits half a baseline offset lower than plain characters.
                    canvas.drawText(maskChar, chunkSize / 2, rect.centerY() + baseline * 3 / 2, textPaint);
                    break;
                //不显示
                case 2:
                    canvas.drawCircle(chunkSize / 2, rect.centerY(), dotRadius, textPaint);
                    break;
            }
            // Undoes this cell's translation before the next cell is offset from rect.left.
            canvas.restore();
        }
    }

    /**
     * Puts the value into the first empty slot. When all six slots are filled, the loop reaches
     * the last slot and overwrites it, so the stored text never grows past six entries. An empty
     * string lands in a free slot and leaves it free.
     */
    public void addDigit(String digit) {
        if (isLocked()) {
            return;
        }
        int length = digits.length;
        for (int i = 0; i < length; i++) {
            if (TextUtils.isEmpty(digits[i])) {
                digits[i] = digit;
                break;
            }
            //最后一次
            else if (i == length - 1 && !TextUtils.isEmpty(digits[i])) {
                digits[i] = digit;
            }
        }
        invalidate();
        if (isFull() && listener != null) {
            listener.onPasswordFull();
        }
    }

    /**
     * Empties the rightmost filled slot and leaves the array unchanged when all slots are empty.
     * Unlike addDigit, it does not check the lock.
     */
    public void deleteDigit() {
        for (int i = digits.length - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(digits[i])) {
                digits[i] = "";
                break;
            }
        }
        invalidate();
    }

    /**
     * Resets every slot to empty regardless of the lock.
     */
    public void clearDigits() {
        for (int i = digits.length - 1; i >= 0; i--) {
            digits[i] = "";
        }
        invalidate();
    }

    /**
     * Empty slots add nothing, so with one-character entries the length equals the number of
     * filled slots.
     */
    public String getPassword() {
        StringBuilder buffer = new StringBuilder();
        for (String digit : digits) {
            buffer.append(digit);
        }
        return buffer.toString();
    }

    public boolean isFull() {
        // Checking only the last slot is enough because addDigit fills from the left and
        // deleteDigit empties from the right, which keeps the filled slots contiguous from the
        // start.
        return !TextUtils.isEmpty(digits[digits.length - 1]);
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLock(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public interface PasswordFullListener {

        void onPasswordFull();
    }
}
