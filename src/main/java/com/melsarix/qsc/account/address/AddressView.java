/*
 * Receives address results or error messages from the presenter's subscribers on the main thread.
 */
package com.melsarix.qsc.account.address;

import java.util.List;

public interface AddressView {
    void showAddresses(List<AddressDisplayBean> addresses);
    void showError(String error);
}
