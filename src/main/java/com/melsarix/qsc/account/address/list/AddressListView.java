/*
 * Screen contract for the address list; it takes all its methods from AddressResultView.
 */
package com.melsarix.qsc.account.address.list;

import com.melsarix.qsc.account.address.AddressResultView;

public interface AddressListView extends AddressResultView {
}
