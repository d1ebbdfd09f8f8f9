/*
 * Success screen after backing a project, with share buttons and a back button.
 * ProjectSharePresenter reads the launching intent, which ProjectSupportStateActivity fills with
 * the project uuid. Each share button calls prepareShare and then asks the presenter for a share
 * dialog with that button's code. The realm is refreshed on every resume, and the presenter's
 * events are unregistered on destroy.
 */
package com.melsarix.qsc.activities.project;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.RealmActivity;
import com.melsarix.qsc.project.support.share.presenter.ProjectSharePresenter;
import com.melsarix.qsc.project.support.share.presenter.ProjectShareView;
import com.melsarix.qsc.project.support.share.presenter.ShareActivityView;

public class ProjectSupportSuccessActivity extends RealmActivity implements View.OnClickListener,
    ShareActivityView {

    private ProjectShareView presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_support_success);

        initViews();
        // The presenter is created after initViews, so the toolbar and click listeners are in
        // place before the intent is handled.
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ProjectSharePresenter(this, this);
        presenter.handleIntent(getIntent());
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_project_support_success);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.wechatView).setOnClickListener(this);
        findViewById(R.id.wechatMomentView).setOnClickListener(this);
        findViewById(R.id.weiboView).setOnClickListener(this);
        findViewById(R.id.qqZoneView).setOnClickListener(this);
    }

    @Override protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, so realm-backed data is refreshed
        // whenever the screen comes back to the front.
        refreshRealm();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                closeActivity();
                break;
            case R.id.weiboView:
                // prepareShare always runs before the dialog. The integer passed to
                // showShareDialog differs per button and is handed to the presenter unchecked.
                prepareShare();
                presenter.showShareDialog(0);
                break;
            case R.id.wechatView:
                prepareShare();
                presenter.showShareDialog(2);
                break;
            case R.id.wechatMomentView:
                prepareShare();
                presenter.showShareDialog(1);
                break;
            case R.id.qqZoneView:
                prepareShare();
                presenter.showShareDialog(4);
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.unregisterEvents();
    }
}
