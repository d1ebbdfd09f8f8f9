/*
 * Checks whether any of a set of runtime permissions is currently denied.
 */
package com.melsarix.qsc.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {
    private final Context context;

    public PermissionChecker(Context context) {
        // Keeps the application context, so the checker doesn't hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public boolean hasDeniedPermission(String... permissions) {
        // Stops at the first denied permission; with no arguments the answer is false.
        for (String permission : permissions) {
            if (isPermissionDenied(permission))
                return true;
        }
        return false;
    }

    private boolean isPermissionDenied(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
