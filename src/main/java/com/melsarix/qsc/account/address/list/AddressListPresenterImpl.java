/*
 * Drives the address list screen. The superclass gets its callback target from createView, which
 * returns this object, and its data source from createPresenter, which returns an
 * AddressListDataPresenterImpl. Loaded addresses and load errors arrive as AddressView callbacks
 * and are passed on to the screen. Both paths hide the loading indicator, and unregisterEvents
 * finishes the data presenter.
 */
package com.melsarix.qsc.account.address.list;

import android.content.Context;

import com.melsarix.qsc.account.address.AddressDisplayBean;
import com.melsarix.qsc.account.address.AddressPresenter;
import com.melsarix.qsc.account.address.AddressView;

import com.melsarix.qsc.util.AppLogger;

import java.util.List;

public class AddressListPresenterImpl extends com.melsarix.qsc.account.address.AddressListPresenter implements AddressListDisplay, AddressListPresenter {
    private AddressListView view;
    private AddressListDataPresenter model;

    public AddressListPresenterImpl(Context context, AddressListView view) {
        super(context, view);
        this.view = view;
        model = new AddressListDataPresenterImpl(context);
    }

    @Override
    protected AddressView createView() {
        return this;
    }

    @Override
    protected AddressPresenter createPresenter() {
        return model;
    }

    @Override
    public void showAddresses(List<AddressDisplayBean> addresses) {
        view.hideLoading();
        view.showAddresses(addresses);
    }

    @Override
    public void showError(String message) {
        // Failures are logged and also shown to the user as the screen title text.
        AppLogger.logDebug("load addresses failed: " + message);
        view.showTitle(message);

        view.hideLoading();
    }

    @Override
    public void unregisterEvents() {
        model.finish();
    }
}
