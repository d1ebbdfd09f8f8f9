/*
 * Forwards screen requests to ProjectSupportInteractiveImpl and receives its results through the
 * ProjectSupportListener methods, which then drive the view. handleIntent loads the project and
 * cached account state from the local Realm store, and resetState submits an order, either
 * directly or after a password event. EventBus events are delivered only between onStart and
 * unregisterEvents.
 */
package com.melsarix.qsc.project.support;

import android.content.Context;
import android.content.Intent;

import com.melsarix.qsc.account.address.select.AddressSelectEvent;
import com.melsarix.qsc.account.password.PasswordEvent;
import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.InvestRealm;
import com.melsarix.qsc.realm.ProjectRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.util.AppLogger;

import de.greenrobot.event.EventBus;

public class ProjectSupportPresenterImpl extends BaseSessionHandler implements ProjectSupportListener, ProjectSupportPresenter {
    private ProjectSupportInteractive interactive;

    private ProjectSupportView view;

    /**
     * Set by showFooter and never cleared in this class.
     */
    private boolean hasFooter = false;

    public ProjectSupportPresenterImpl(Context context, ProjectSupportView view) {
        super(context);
        this.view = view;
        // The interactive is handed this presenter, which implements ProjectSupportListener for
        // the callbacks.
        interactive = new ProjectSupportInteractiveImpl(context, this);
    }

    @Override
    public void onStart() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void openAddressSelect() {
        int addressId = interactive.getAddressId();
        view.openAddressSelect(addressId);
    }

    @Override
    public double getTotal() {
        return interactive.getTotal();
    }

    @Override
    public void refreshIfNeeded() {
        // Until a footer has been shown, this call does nothing.
        if (hasFooter) {
            interactive.increaseQuantity();
        }
    }

    @Override
    public void release() {
        interactive.decreaseQuantity();
    }

    @Override
    public void bindInvest(InvestRealm invest) {
        interactive.selectInvest(invest);
        interactive.setDefaultQuantity();

        interactive.setCanSupport(invest.getCanSupport());
    }

    @Override
    public void handleIntent(Intent intent) {
        String uuid = intent.getStringExtra("uuid");
        ProjectRealm project = RealmConstants.Project.getProjectByUuid(getRealm(), uuid);
        // A missing or unknown uuid yields no project, so the view is refreshed and nothing is
        // bound.
        if (project == null) {
            view.refreshView();
        } else {
            interactive.setProject(project);
            // get vip status from local database
            AccountRealm account = RealmConstants.Account.getAccount(getRealm());
            boolean isVip = account.isVip();
            double balance = account.getBalance();
            interactive.setVip(isVip);
            interactive.updateBalance(balance);
        }
    }

    @Override
    public void loadVipStatus() {
        interactive.refreshAccountBalance();
    }

    @Override
    public void loadBalance() {
        interactive.loadSupportInfo();
    }

    @Override
    public void setLoading(boolean giftCard) {
        interactive.loadWalletBalance(giftCard);
    }

    @Override
    public void resetState() {
        // The loading indicator goes up before submitting; showResult or showMessage takes it down
        // again.
        view.showLoading();
        interactive.submitOrder();
    }

    @Override
    public void showProjectSupport(ProjectSupportBean projectSupportBean) {
        view.showInvestList(projectSupportBean.getInvest());
    }

    @Override
    public void showError(String msg) {
        // Load failures are only logged here; nothing is passed to the view.
        AppLogger.logVerbose("onLoadProjectSupportFailed: " + msg);
    }

    @Override
    public void showResult(String orderId, String message) {
        view.hideLoading();
        view.showResult(orderId, message);
    }

    @Override
    public void showMessage(String msg) {
        view.hideLoading();
        view.showTitle(msg);
    }

    @Override
    public void showFooter(ProjectSupportFooterBean projectSupportBean) {
        hasFooter = true;
        view.showFooter(projectSupportBean);
    }

    public void onEventMainThread(PasswordEvent event) {
        // Only request code 103 resubmits the order; any other password event is ignored by this
        // presenter.
        switch (event.requestCode) {
            case 103:
                resetState();
                break;
        }
    }

    public void onEventMainThread(AddressSelectEvent event) {
        // An id of zero or below counts as no selection and leaves the current address as it was.
        if (event.addressId > 0) {
            interactive.selectAddress(event.addressId, event.addressText, false);
        }
    }
}
