/*
 * Download screen for supervise files. SupervisePresenter is built after the views and given the
 * launch intent; through SuperviseView it moves the DownloadView progress, writes the megabyte
 * counter and sets the confirm button's label and enabled state. Confirm clicks go to
 * DownloadClickListener, and showError opens FileListActivity at the given path.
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
import com.melsarix.qsc.project.supervise.download.SupervisePresenter;
import com.melsarix.qsc.project.supervise.download.SuperviseIntentHandler;
import com.melsarix.qsc.project.supervise.download.SuperviseView;

public class ProjectSuperviseDownloadActivity extends ParallaxSwipeBackActivity implements SuperviseView {
    private TextView progressText;
    private DownloadView downloadView;
    private Button confirmButton;
    /**
     * Named presenter but typed as SuperviseIntentHandler; only handleIntent is called on it here.
     */
    SuperviseIntentHandler presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_supervise_download);
        initViews();
        // The presenter comes last so the progress and button callbacks it makes find their views.
        initPresenter();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_project_supervise_download);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressText = (TextView) findViewById(R.id.progressText);
        downloadView = (DownloadView) findViewById(R.id.downloadView);
        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new DownloadClickListener(this));
    }

    private void initPresenter() {
        presenter = new SupervisePresenter(this, this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void setDownloadProgress(int progress) {
        downloadView.setProgress(progress);
    }

    @Override
    public void showProgress(long current, long total) {
        // Bytes are cast to float before dividing by 1048576, so 524288 of 10485760 shows "0.5M /
        // 10.0M"; the decimal separator follows the default locale.
        progressText.setText(String.format("%.1fM / %.1fM", (float) current / (1024 * 1024), (float) total / (1024 * 1024)));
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
        bundle.putString("path", path);
        // FileListActivity receives the path under the "path" key.
        openActivity(FileListActivity.class, bundle);
    }

}
