/*
 * Connects a session-bound screen to an address presenter. A subclass supplies both the presenter
 * and its AddressView. Each call builds a fresh presenter and attaches the view first, because the
 * presenter's subscribers report through that view. getAddresses answers at once from addresses
 * already stored in Realm. reloadAddresses shows loading on the UserView and starts the
 * asynchronous load, whose results arrive later through the AddressView.
 */
package com.melsarix.qsc.account.address;

import android.content.Context;

import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.http.base.UserView;
import com.melsarix.qsc.realm.helper.RealmConstants;

import java.util.List;

public abstract class AddressListPresenter extends BaseSessionHandler implements AddressListView {
    private UserView view;
    public AddressListPresenter(Context context, UserView view) {
        super(context);
        this.view = view;
    }

    @Override
    public List<AddressDisplayBean> getAddresses() {
        AddressPresenter presenter = createPresenter();
        presenter.attachView(createView());
        return presenter.toDisplayBeans(RealmConstants.Account.getAddresses(getRealm()));
    }

    @Override
    public void reloadAddresses() {
        AddressPresenter presenter = createPresenter();
        presenter.attachView(createView());
        view.showLoading();
        presenter.loadAddresses();
    }

    protected abstract AddressView createView();
    protected abstract AddressPresenter createPresenter();
}
