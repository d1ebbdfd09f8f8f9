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

/**
 * Shown when a support payment fails. "Repay" goes back to the previous screen, and the phone item
 * calls the service line.
 */
public class ProjectSupportFailedActivity extends BaseActivity implements View.OnClickListener {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_support_failed);

        requestPermissions();
    }

    /**
     * Only sets up the toolbar and the two click targets.
     */
    private void requestPermissions() {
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
                // Closing this screen returns the user to the screen below it, where payment can
                // be retried.
                finish();
                break;
            case R.id.phoneView:
                callService();
                break;
        }
    }

    /**
     * Dials only when CALL_PHONE is already granted. Otherwise the tap does nothing and no
     * permission prompt is shown.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void callService() {
        Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:555-010-0100"));
        int permissionCheck = checkSelfPermission(Manifest.permission.CALL_PHONE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            startActivity(phoneIntent);
        }
    }
}
