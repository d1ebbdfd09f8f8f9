/*
 * Marks the list presenter as an AddressView; it adds no methods.
 */
package com.melsarix.qsc.account.address.list;

import com.melsarix.qsc.account.address.AddressView;

public interface AddressListDisplay extends AddressView {
}
