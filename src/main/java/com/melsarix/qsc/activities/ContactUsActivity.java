/*
 * Contact screen with a toolbar that offers up navigation and two tappable rows. Each row opens
 * the phone dialer prefilled with its own fixed number.
 */
package com.melsarix.qsc.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

public class ContactUsActivity extends ParallaxSwipeBackActivity implements View.OnClickListener {

    private ViewGroup customView, coopView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        initViews();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.about_contact));
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here because setSupportActionBar has just been
        // called with it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        customView = (ViewGroup) findViewById(R.id.customView);
        coopView = (ViewGroup) findViewById(R.id.coopView);

        customView.setOnClickListener(this);
        coopView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each row is tied to one number; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.customView:
                dialPhone("4000000000");
                break;
            case R.id.coopView:
                dialPhone("01000000000");
                break;
            default:
                break;
        }
    }

    private void dialPhone(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }
}
