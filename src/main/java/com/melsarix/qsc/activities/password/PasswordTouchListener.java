/*
 * Shows the PasswordActivity keypad on every touch event of the view it is attached to, whether
 * down, move or up.
 */
package com.melsarix.qsc.activities.password;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸密码框时显示键盘
 */
class PasswordTouchListener implements View.OnTouchListener {

    final PasswordActivity activity;

    PasswordTouchListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.showInputParent();
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }

}
