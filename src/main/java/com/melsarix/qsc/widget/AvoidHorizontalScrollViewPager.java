package com.melsarix.qsc.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The main screen's pager. It ignores horizontal swipes, so its pages change only through
 * setCurrentItem (the bottom tabs), and horizontal gestures stay with the pages' own views.
 */
public class AvoidHorizontalScrollViewPager extends ViewPager {
    public AvoidHorizontalScrollViewPager(Context context) {
        super(context);
    }

    public AvoidHorizontalScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
