package com.melsarix.library.widget.indicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab of the main screen's bottom bar: a text (with an optional drawableTop icon) that turns
 * to the accent colour while selected. A textColor selector given in the layout is kept.
 */
public class IndicatorView extends TextView {
    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        if (!hasTextColor(attrs)) {
            setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{0xFFF08300, 0xFF888888}));
        }
    }

    private static boolean hasTextColor(AttributeSet attrs) {
        if (attrs == null) {
            return false;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeNameResource(i) == android.R.attr.textColor) {
                return true;
            }
        }
        return false;
    }
}
