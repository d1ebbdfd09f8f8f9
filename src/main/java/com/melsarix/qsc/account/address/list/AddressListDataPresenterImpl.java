/*
 * Supplies the list screen with an AddressPresenterImpl built from a Context, adding no behaviour
 * of its own.
 */
package com.melsarix.qsc.account.address.list;

import android.content.Context;

import com.melsarix.qsc.account.address.AddressPresenterImpl;

public class AddressListDataPresenterImpl extends AddressPresenterImpl implements AddressListDataPresenter {
    public AddressListDataPresenterImpl(Context context) {
        super(context);
    }
}
