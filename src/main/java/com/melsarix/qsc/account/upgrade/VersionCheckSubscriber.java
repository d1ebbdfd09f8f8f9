/*
 * Receives the checked version response on the main thread and turns it into view calls. It stores
 * the download URL on the presenter, then chooses a forced dialog, an optional dialog or the
 * no-update callback.
 */
package com.melsarix.qsc.account.upgrade;

import com.melsarix.qsc.http.model.AppInfoResponse;

import rx.Subscriber;

class VersionCheckSubscriber extends Subscriber<AppInfoResponse> {

    final UpgradePresenterImpl presenter;

    VersionCheckSubscriber(UpgradePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Any error that reaches this point is reported only through its message text, which can
        // be null.
        presenter.view.onCheckFailed(e.getMessage());
    }

    @Override
    public void onNext(AppInfoResponse appInfoResponse) {
        // When an update exists, the URL is stored before either dialog is shown, so a download
        // started from the dialog finds it. The share data is passed to saveShare after either
        // branch, even when there is no update.
        if (appInfoResponse.data.version.isUpdate()) {
            String title = appInfoResponse.data.version.getTitle();
            String content = appInfoResponse.data.version.getContent();
            presenter.setDownloadUrl(appInfoResponse.data.version.getUrl());
            if (appInfoResponse.data.version.isForce()) {
                presenter.view.showForceDialog(title, content);
            } else {
                presenter.view.showUpdateDialog(title, content);
            }
        } else {
            presenter.view.showNoUpdate();
        }
        //分享内容的保存
        presenter.view.saveShare(appInfoResponse.data.share);
    }
}
