/*
 * Contract for a session handler that reads cached addresses synchronously and can trigger a
 * reload.
 */
package com.melsarix.qsc.account.address;

import java.util.List;

import com.melsarix.qsc.http.base.SessionHandler;

public interface AddressListView extends SessionHandler {
    List<AddressDisplayBean> getAddresses();

    void reloadAddresses();
}
