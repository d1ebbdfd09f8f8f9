/*
 * Download screen for a project protocol file. ProjectDownloadActivityPresenter is built after the
 * views and given the launch intent; it reports back through ProjectDownloadHostView, moving the
 * DownloadView progress, the byte counter text and the confirm button's label and enabled state.
 * Confirm clicks go to ProtocolClickListener, and showError opens FileListActivity at the given
 * path.
 */
package com.melsarix.qsc.activities.project;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import com.melsarix.library.widget.progress.DownloadView;
import com.melsarix.qsc.R;
import com.melsarix.qsc.activities.file.FileListActivity;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.melsarix.qsc.project.protocol.ProjectDownloadActivityPresenter;
import com.melsarix.qsc.project.protocol.ProjectDownloadActivityView;
import com.melsarix.qsc.project.protocol.ProjectDownloadHostView;

public class ProjectProtocolActivity extends ParallaxSwipeBackActivity implements ProjectDownloadHostView {
    private TextView progressText;
    private DownloadView downloadView;
    private Button confirmButton;
    /**
     * Typed as ProjectDownloadActivityView; only handleIntent is called on it here.
     */
    ProjectDownloadActivityView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        initViews();
        // initViews runs first so progress and button callbacks from handleIntent find their
        // views.
        initPresenter();
    }

    private void initPresenter(){
        presenter = new ProjectDownloadActivityPresenter(this,this);
        presenter.handleIntent(getIntent());
    }

    private void initViews(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_protocol);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressText = (TextView) findViewById(R.id.progressText);
        downloadView = (DownloadView) findViewById(R.id.downloadView);
        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new ProtocolClickListener(this));
    }

    @Override
    public void setDownloadProgress(int progress) {
        downloadView.setProgress(progress);
    }

    @Override
    public void showProgress(long current, long total) {
        // Bytes become megabytes with one decimal: casting to float before dividing by 1048576
        // keeps the fraction, so 1572864 of 3145728 shows "1.5M / 3.0M"; the default locale's
        // decimal separator is used.
        progressText.setText(String.format("%.1fM / %.1fM", (float)current/(1024*1024), (float)total/(1024*1024)));
    }

    @Override
    public void setActionLabel(int res) {
        confirmButton.setText(res);
    }

    @Override
    public void setActionEnabled(boolean enable) {
        confirmButton.setEnabled(enable);
    }

    @Override
    public void showError(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path",path);
        // FileListActivity receives the path under the "path" key.
        openActivity(FileListActivity.class,bundle);
    }
}
