package com.melsarix.qsc.account.address.list;



/**
 * Adds nothing to account.address.AddressListView for the list screen.
 */
public interface AddressListPresenter extends com.melsarix.qsc.account.address.AddressListView {

}
