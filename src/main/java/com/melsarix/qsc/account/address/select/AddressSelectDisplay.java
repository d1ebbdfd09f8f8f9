/*
 * Marks the select presenter as an AddressView; it adds no methods.
 */
package com.melsarix.qsc.account.address.select;

import com.melsarix.qsc.account.address.AddressView;

public interface AddressSelectDisplay extends AddressView {
}
