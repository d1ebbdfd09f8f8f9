/*
 * Screen contract for address selection. It receives select beans with checked flags instead of
 * display beans.
 */
package com.melsarix.qsc.account.address.select;

import com.melsarix.qsc.http.base.UserView;

import java.util.List;

public interface AddressSelectView extends UserView {
    void showAddresses(List<AddressSelectBean> addresses);
}
