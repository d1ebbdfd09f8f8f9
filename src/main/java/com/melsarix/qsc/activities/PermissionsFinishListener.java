/*
 * Dialog button handler that reports result code 1 to whoever started PermissionsActivity, then
 * closes that activity.
 */
package com.melsarix.qsc.activities;

import android.content.DialogInterface;

/**
 * 权限按钮,验证不通过的关闭的事件
 */
class PermissionsFinishListener implements DialogInterface.OnClickListener {
    final PermissionsActivity activity;

    PermissionsFinishListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The result must be set before finish so the caller receives code 1.
        activity.setResult(1);
        activity.finish();
    }
}
