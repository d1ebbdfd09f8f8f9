/*
 * Drives a download screen: it handles the action-button click, asks the subclass's DownloadTask
 * to start work, and turns each DownloadListener callback into updates on DownloadView2. A single
 * int holds the state, 0 before download and 3 once content is on disk. Each callback sets the
 * state before asking the subclass for the button label, because getActionLabelRes reads getState.
 */
package com.melsarix.qsc.project.download;

import com.melsarix.qsc.R;
import com.melsarix.qsc.util.AppLogger;

public abstract class AbstractDownloadPresenter implements DownloadListener, DownloadActionListener {
    private DownloadView2 view;
    // 0：待下载，3：已下载
    private int state;

    public AbstractDownloadPresenter(DownloadView2 view) {
        this.view = view;
    }

    private void setState(int state) {
        this.state = state;
    }

    protected int getState() {
        return state;
    }

    protected abstract DownloadTask getDownloader();

    protected abstract int getActionLabelRes();

    @Override
    public void onActionClicked() {
        // State 0 starts a download, state 3 passes the downloaded directory path to the view's
        // showError, and any other value does nothing.
        switch (state) {
            case 0:
                startDownload();
                break;
            case 3:
                view.showError(getDownloader().getFilePath());
                break;
        }
    }

    private void startDownload() {
        // Progress is reset and the button disabled, so a second click cannot start another
        // download until a callback re-enables it.
        view.setDownloadProgress(0);
        view.setActionEnabled(false);
        getDownloader().startDownload();
    }

    @Override
    public void onAlreadyDownloaded() {
        // setState must run before getActionLabelRes below, because the label is chosen from the
        // current state.
        setState(3);
        view.setDownloadProgress(100);
        view.setActionEnabled(true);
        view.setActionLabel(getActionLabelRes());
    }

    @Override
    public void onNeedDownload() {
        setState(0);
        view.setActionEnabled(true);
        view.setActionLabel(getActionLabelRes());
    }

    @Override
    public void onSuccess() {
        setState(3);
        view.setActionEnabled(true);
        view.setActionLabel(getActionLabelRes());
        view.showMessage("下载成功");
    }

    @Override
    public void onFailed(String msg) {
        setState(0);
        // Both the percent bar and the byte counter are cleared, so the view stops showing the
        // partial transfer.
        view.setDownloadProgress(0);
        view.showProgress(0, 0);
        view.setActionEnabled(true);
        view.setActionLabel(getActionLabelRes());
        view.showTitle("下载失败: " + msg);
        AppLogger.logDebug("onDownloadFailed: " + msg);
    }

    @Override
    public void onDownloading() {
        view.setActionLabel(R.string.project_download_downloading);
    }

    @Override
    public void onPercentChanged(int percent) {
        view.setDownloadProgress(percent);
    }

    @Override
    public void onProgress(long progress, long total) {
        view.showProgress(progress, total);
    }

    @Override
    public void onDecompressing() {
        view.setActionLabel(R.string.project_download_decompressing);
    }
}
