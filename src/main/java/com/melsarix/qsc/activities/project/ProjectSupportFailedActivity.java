/*
 * Failure screen after a project payment. The repay button closes it, and the phone view places a
 * call to a fixed service number once the CALL_PHONE permission allows it.
 */
package com.melsarix.qsc.activities.project;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.BaseActivity;

public class ProjectSupportFailedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Ties the permission result back to callService; onRequestPermissionsResult checks it before
     * dialing.
     */
    private static final int REQUEST_CALL_PHONE = 1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_support_failed);

        initViews();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_project_support_failed);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        findViewById(R.id.repay).setOnClickListener(this);
        findViewById(R.id.phoneView).setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.repay:
                // Repay only finishes this screen, so the user returns to the screen that started
                // it.
                finish();
                break;
            case R.id.phoneView:
                callService();
                break;
        }
    }

    /**
     * Dials when CALL_PHONE is already granted. Otherwise the permission is requested and the
     * call is placed once it is granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void callService() {
        Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:555-010-0100"));
        int permissionCheck = checkSelfPermission(Manifest.permission.CALL_PHONE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            startActivity(phoneIntent);
        } else {
            requestPermissions(new String[] { Manifest.permission.CALL_PHONE }, REQUEST_CALL_PHONE);
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied request gives PERMISSION_DENIED, and a cancelled one gives an empty results
        // array; both fall through, so no call is made and callService is not entered again.
        if (requestCode == REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callService();
        }
    }
}
