/*
 * Reports share outcomes to the presenter's view and hides the loading indicator in every case. On
 * success it also shows a fixed text and increments the share count; on failure it shows a fixed
 * text and logs the cause.
 */
package com.melsarix.qsc.project.support.share.presenter;

import com.melsarix.qsc.util.AppLogger;

class ShareCallback implements com.melsarix.qsc.share.ShareCallback {
    final ProjectSharePresenter presenter;

    ShareCallback(ProjectSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onShareSuccess() {
        presenter.view.hideLoading();
        presenter.view.showMessage("分享成功");
        presenter.model.incrementShareCount();
    }

    @Override
    public void showError(String msg) {
        presenter.view.hideLoading();
        presenter.view.showMessage("分享失败");
        AppLogger.logDebug("share project failed: " + msg);
    }

    @Override
    public void onShareCancel() {
        presenter.view.hideLoading();
    }
}
