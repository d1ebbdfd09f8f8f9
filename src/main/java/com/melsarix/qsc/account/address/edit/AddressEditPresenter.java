/*
 * Presenter contract for the address edit screen: init reads the Intent, the event calls bracket
 * region events, and save submits.
 */
package com.melsarix.qsc.account.address.edit;

import android.content.Intent;

public interface AddressEditPresenter {

    void registerEvents();

    void unregisterEvents();

    void destroy();

    void save(String recipient, String phone, String zip, boolean isDefault, String address);

    void init(Intent intent);

}
