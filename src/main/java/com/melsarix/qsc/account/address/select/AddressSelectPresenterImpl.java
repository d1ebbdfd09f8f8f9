/*
 * Drives the address selection screen. The superclass gets this object as its AddressView and an
 * AddressSelectDataPresenterImpl as its data source. handleActivityResult stores the id from an
 * Intent in that data presenter, and every later conversion checks the address with that id.
 * Loaded lists are turned into select beans before they reach the screen. Errors are logged and
 * shown as the title.
 */
package com.melsarix.qsc.account.address.select;

import android.content.Context;
import android.content.Intent;

import com.melsarix.qsc.account.address.AddressDisplayBean;
import com.melsarix.qsc.account.address.AddressPresenter;
import com.melsarix.qsc.account.address.AddressView;
import com.melsarix.qsc.account.address.AddressListPresenter;
import com.melsarix.qsc.util.AppLogger;

import java.util.List;

public class AddressSelectPresenterImpl extends AddressListPresenter implements AddressSelectDisplay, AddressSelectPresenter {
    private AddressSelectView view;
    private AddressSelectDataPresenter model;

    public AddressSelectPresenterImpl(Context context, AddressSelectView view) {
        super(context, view);
        this.view = view;
        model = new AddressSelectDataPresenterImpl(context);
    }

    @Override
    public void handleActivityResult(Intent data) {
        // An Intent with no "id" extra gives -1, which is stored as the selected id. A null Intent
        // throws here.
        int result = data.getIntExtra("id", -1);
        model.setSelectedId(result);
    }

    @Override
    public List<AddressSelectBean> getSelectedAddresses() {
        // Beans are rebuilt from getAddresses() on every call, so their checked flags reflect the
        // id stored at the moment of the call.
        return model.toSelectBeans(getAddresses());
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
        // Conversion happens at display time, so an id stored before the load finishes is already
        // reflected in the first list shown.
        view.showAddresses(model.toSelectBeans(addresses));
    }

    @Override
    public void showError(String message) {
        AppLogger.logDebug("load addresses failed: " + message);
        view.showTitle(message);

        view.hideLoading();
    }

    @Override
    public void unregisterEvents() {
        model.finish();
    }
}
