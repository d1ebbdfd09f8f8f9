package com.melsarix.qsc.activities.project;

import com.melsarix.qsc.project.support.ProjectSupportAdapter;
import com.melsarix.qsc.realm.InvestRealm;

class SupportCallbackImpl implements ProjectSupportAdapter.OnSupportActionListener {

    final ProjectSupportActivity activity;

    SupportCallbackImpl(ProjectSupportActivity activity) {
        this.activity = activity;
    }

    @Override public void onInvestSelected(int position, InvestRealm realm) {
        activity.presenter.bindInvest(realm);
    }

    @Override public void onAddClicked() {
        activity.presenter.refreshIfNeeded();
    }

    @Override public void onSubClicked() {
        activity.presenter.release();
    }

    /**
     * Only a balance of exactly 0 goes on: the payment password is checked first, and its
     * PasswordEvent (request code 103) makes the presenter reset state, which submits the order.
     * Any other value, including a negative one, shows the recharge dialog with that value as the
     * amount.
     */
    @Override public void onConfirmClicked() {
        if (activity.presenter.getBalance() == 0) {
            activity.openPasswordCheck();
        } else {
            activity.showRechargeDialog(activity.presenter.getBalance());
        }
    }

    @Override public void onAddressClicked() {
        activity.presenter.showShareCount();
    }
}
