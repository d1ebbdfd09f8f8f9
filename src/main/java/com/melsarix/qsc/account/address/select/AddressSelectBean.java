package com.melsarix.qsc.account.address.select;

import com.melsarix.qsc.account.address.AddressDisplayBean;

/**
 * A display bean with its checked state in the select list.
 */
public class AddressSelectBean {
    private final AddressDisplayBean address;
    private final boolean checked;

    public AddressSelectBean(AddressDisplayBean address, boolean checked) {
        this.address = address;
        this.checked = checked;
    }

    public int getId() {
        return address.getId();
    }

    public String getRecipient() {
        return address.getRecipient();
    }

    public String getPhone() {
        return address.getPhone();
    }

    public String getAddress() {
        return address.getAddress();
    }

    public String getRegion() {
        return address.getRegion();
    }

    public boolean isDefault() {
        return address.isDefault();
    }

    public boolean isChecked() {
        return checked;
    }
}
