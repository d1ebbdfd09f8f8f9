/*
 * Extends UserView with a callback that receives address display beans.
 */
package com.melsarix.qsc.account.address;

import java.util.List;

import com.melsarix.qsc.http.base.UserView;

public interface AddressResultView extends UserView {
    void showAddresses(List<AddressDisplayBean> addresses);
}
