/*
 * Applies loaded support info on the main thread. The view gets the bean first. Balance comes next
 * so the total is computed with it, then invests, then the address, so its confirm check sees the
 * chosen invest. supportLoaded is set last, and errors are shown as their message.
 */
package com.melsarix.qsc.project.support;

import rx.Subscriber;

class SupportInfoSubscriber extends Subscriber<ProjectSupportBean> {

    final ProjectSupportInteractiveImpl presenter;

    SupportInfoSubscriber(ProjectSupportInteractiveImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showError(e.getMessage());
    }

    @Override
    public void onNext(ProjectSupportBean supportBean) {
        presenter.view.showProjectSupport(supportBean);

        presenter.updateBalanceFromBean(supportBean);

        presenter.handleInvests(supportBean);

        presenter.handleAddress(supportBean);

        presenter.supportLoaded = true;
    }
}
