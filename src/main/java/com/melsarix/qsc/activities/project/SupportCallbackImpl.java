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
     * Only a total of exactly 0 (the balance covers the cost) goes on: the payment password is
     * checked first, and its PasswordEvent (request code 103) makes the presenter reset state,
     * which submits the order. Any other total shows the recharge dialog with it as the amount.
     */
    @Override public void onConfirmClicked() {
        if (activity.presenter.getTotal() == 0) {
            activity.openPasswordCheck();
        } else {
            activity.showRechargeDialog(activity.presenter.getTotal());
        }
    }

    @Override public void onAddressClicked() {
        activity.presenter.openAddressSelect();
    }
}
