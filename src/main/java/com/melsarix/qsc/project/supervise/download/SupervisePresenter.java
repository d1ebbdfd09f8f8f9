/*
 * Presenter for the supervise screen, owning a SuperviseDownloadTaskImpl that reports back to it.
 * handleIntent reads the detail id and uuid from the launching intent, hands them to the
 * downloader and starts the local check. The check's result then sets the state and the label
 * through the inherited callbacks.
 */
package com.melsarix.qsc.project.supervise.download;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsarix.qsc.R;
import com.melsarix.qsc.project.download.AbstractDownloadPresenter;
import com.melsarix.qsc.project.download.DownloadTask;

public class SupervisePresenter extends AbstractDownloadPresenter implements SuperviseDownloadListener, SuperviseIntentHandler {
    private SuperviseDownloadTask downloader;
    private SuperviseView view;

    public SupervisePresenter(Context context, SuperviseView view) {
        super(view);
        this.view = view;

        this.downloader = new SuperviseDownloadTaskImpl(context, this);
    }

    @Override
    protected DownloadTask getDownloader() {
        return downloader;
    }

    @Override
    protected int getActionLabelRes() {
        // States 0 and 3 pick a string resource; any other state returns 0.
        int tipId = 0;
        switch (getState()) {
            case 0:
                tipId = R.string.project_supervise_download_download_label;
                break;
            case 3:
                tipId = R.string.project_supervise_download_view_label;
                break;
        }
        return tipId;
    }

    @Override
    public void handleIntent(Intent intent) {
        int detailId = intent.getIntExtra("id", -1);
        String uuid = intent.getStringExtra("uuid");
        // A missing id defaults to -1. If either value is missing, the downloader is skipped and
        // only the view is refreshed.
        if (detailId == -1 || TextUtils.isEmpty(uuid)) {
            view.refreshView();
            return;
        }
        downloader.setDetailId(detailId);
        downloader.setUuid(uuid);
        downloader.checkLocalFile();
    }
}
