/*
 * Passes the model's result on to the presenter's view. Both outcomes hide the loading indicator
 * first. On success the screen is then finished. On failure the message is shown as a title.
 */
package com.melsarix.qsc.account.certify;

class CertifyModelCallbackImpl implements CertifyModelCallback {
    final CertifyPresenter presenter;

    CertifyModelCallbackImpl(CertifyPresenter certifyPresenter) {
        presenter = certifyPresenter;
    }

    @Override
    public void onSuccess() {
        presenter.view.hideLoading();
        presenter.view.finishCertify();
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.hideLoading();
        presenter.view.showTitle(msg);
    }

}
