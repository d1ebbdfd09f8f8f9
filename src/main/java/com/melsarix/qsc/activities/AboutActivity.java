/*
 * About screen that shows the app name and installed version and links to rating, feedback,
 * contact and introduction pages. Each tappable row is registered in initViews and sent to its
 * target in onClick. Rating opens the device's app store page, and a toast-style message covers
 * devices without a store.
 */
package com.melsarix.qsc.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

public class AboutActivity extends ParallaxSwipeBackActivity implements View.OnClickListener {

    private TextView versionText;
    private ViewGroup scoreView;
    private ViewGroup problemView;
    private ViewGroup contactView;
    private ViewGroup introduceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_about));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        versionText = (TextView) findViewById(R.id.versionTextView);
        // The layout id socoreView is used exactly as spelled, and the onClick case must match it.
        scoreView = (ViewGroup) findViewById(R.id.socoreView);
        problemView = (ViewGroup) findViewById(R.id.reflectView);
        contactView = (ViewGroup) findViewById(R.id.contactView);
        introduceView = (ViewGroup) findViewById(R.id.introduceView);

        scoreView.setOnClickListener(this);
        problemView.setOnClickListener(this);
        contactView.setOnClickListener(this);
        introduceView.setOnClickListener(this);

        showVersion();
    }

    @Override
    public void onClick(View v) {
        // Three of the four rows simply open another activity, and only the rating row has its own
        // logic.
        switch (v.getId()) {
            case R.id.socoreView:
                openMarket();
                break;

            case R.id.reflectView:
                Class<? extends android.app.Activity> reflectClass = ReflcetProblemActivity.class;
                openActivity(reflectClass);
                break;

            case R.id.contactView:
                Class<? extends android.app.Activity> contactClass = ContactUsActivity.class;
                openActivity(contactClass);
                break;

            case R.id.introduceView:
                Class<? extends android.app.Activity> introduceClass = IntroduceActivity.class;
                openActivity(introduceClass);
                break;

            default:
                break;
        }
    }

    private void showVersion() {
        versionText.setText(getVersionText());
    }

    private void openMarket() {
        // The market: scheme targets this app's own package, so the store opens on its listing.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Shown when no installed app can handle the market: URI ("找不到应用商店", which means no
            // app store was found).
            showMessage("找不到应用商店");
        }
    }

    /**
     * Joins the app name and version with two spaces, for example "AppName" and "1.2" give
     * "AppName  1.2".
     */
    private String getVersionText() {
        String versionText = "";
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            String appName = getString(R.string.app_name);
            versionText = appName + "  " + versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionText;
    }
}
