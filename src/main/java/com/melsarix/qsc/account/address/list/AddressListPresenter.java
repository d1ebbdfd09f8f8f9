package com.melsarix.qsc.account.address.list;

import com.melsarix.qsc.account.address.AddressListContract;

/**
 * Adds nothing to AddressListContract for the list screen.
 */
public interface AddressListPresenter extends AddressListContract {

}
