/*
 * Runs a permission request as its own screen and reports the outcome through setResult. onCreate
 * reads the requested list and asks for it at once. The system's answer comes back in
 * onRequestPermissionsResult, which either finishes with PERMISSIONS_GRANTED or shows a dialog
 * that can't be dismissed. The caller reads the result code when the activity finishes.
 */
package com.melsarix.qsc.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.BaseActivity;
import com.melsarix.qsc.util.PermissionChecker;

/**
 * Asks for the permissions given in the "permissions" extra. When all are granted it finishes
 * with PERMISSIONS_GRANTED; when one is refused a dialog offers to ask again
 * (PermissionsRetryListener) or to give up with PERMISSIONS_DENIED (PermissionsFinishListener).
 */
public class PermissionsActivity extends BaseActivity {
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;
    /**
     * The request code sent with the request; onRequestPermissionsResult ignores answers to any
     * other code.
     */
    private static final int REQUEST_CODE = 0;

    private PermissionChecker checker;
    private String[] permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A missing extra becomes an empty array, so the checker and the request never receive
        // null.
        if (permissions == null) {
            permissions = new String[0];
        }
        checker = new PermissionChecker(this);
        // This runs on every creation of the activity, so a re-created screen asks again.
        retryPermissions();
    }

    /**
     * Requests the permissions still denied, or finishes at once when none is.
     */
    void retryPermissions() {
        if (checker.hasDeniedPermission(permissions)) {
            // The whole list is requested, including permissions already granted.
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        } else {
            setResult(PERMISSIONS_GRANTED);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty result array means the request was interrupted. The stored list is checked
        // again instead, and if nothing is still denied, the empty loop below falls through to
        // PERMISSIONS_GRANTED.
        if (grantResults.length == 0 && checker.hasDeniedPermission(this.permissions)) {
            showDeniedDialog();
            return;
        }
        // A single denied entry is enough for the dialog. The activity finishes as granted only
        // when every result is granted.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                showDeniedDialog();
                return;
            }
        }
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    private void showDeniedDialog() {
        // Being non-cancelable, the dialog can't be dismissed with back, so the user has to choose
        // one of its two buttons.
        new AlertDialog.Builder(this)
                .setTitle(R.string.permissions_denied_title)
                .setMessage(R.string.permissions_denied_message)
                .setNegativeButton(R.string.permissions_quit, new PermissionsFinishListener(this))
                .setPositiveButton(R.string.permissions_retry, new PermissionsRetryListener(this))
                .setCancelable(false)
                .show();
    }
}
