/*
 * Presenter contract for the select screen: it reads the chosen id from a result Intent and
 * returns the current addresses as select beans.
 */
package com.melsarix.qsc.account.address.select;

import android.content.Intent;

import com.melsarix.qsc.account.address.AddressListView;

import java.util.List;

public interface AddressSelectPresenter extends AddressListView {
    void handleActivityResult(Intent data);

    List<AddressSelectBean> getSelectedAddresses();
}
