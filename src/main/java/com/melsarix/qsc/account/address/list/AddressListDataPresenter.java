/*
 * Names the data presenter type for the address list screen; it adds no methods.
 */
package com.melsarix.qsc.account.address.list;

import com.melsarix.qsc.account.address.AddressPresenter;

public interface AddressListDataPresenter extends AddressPresenter {

}
