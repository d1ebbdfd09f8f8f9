/*
 * Colors part of a string. The end argument counts characters left uncolored at the tail and is
 * not an index, so abcdef with start 1 and end 2 colors bcd.
 */
package com.melsarix.qsc.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class ColorSpanUtils {
    public static SpannableString colorSpan(String text, int color, int start, int end) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(color), start, text.length() - end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }
}
