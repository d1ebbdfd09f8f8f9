package com.melsarix.qsc.base;

import android.view.MotionEvent;

/**
 * Base for the inner pages: a swipe from the left edge to the right goes back, as Back does.
 */
public class ParallaxSwipeBackActivity extends BaseActivity {

    private float downX = -1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float edge = 24 * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX() <= edge ? ev.getX() : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (downX >= 0 && ev.getX() - downX > getWindow().getDecorView().getWidth() / 3f) {
                    downX = -1;
                    onBackPressed();
                    return true;
                }
                downX = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
