/*
 * Receives the outcome of each address request: success, or an error message.
 */
package com.melsarix.qsc.account.address.edit;

public interface AddressEditCallback {
    void onSuccess();

    void onError(String msg);
}
