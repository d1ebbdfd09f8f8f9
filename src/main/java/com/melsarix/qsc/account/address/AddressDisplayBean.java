package com.melsarix.qsc.account.address;

import com.melsarix.qsc.realm.AddressRealm;

/**
 * One address as the lists show it: the stored fields copied out of the AddressRealm, plus the
 * full region text resolved from the stored regions.
 */
public class AddressDisplayBean {
    private final int id;
    private final String recipient;
    private final String phone;
    private final String address;
    private final String region;
    private final boolean isDefault;

    public AddressDisplayBean(AddressRealm addressRealm, String region) {
        this.id = addressRealm.getId();
        this.recipient = addressRealm.getRecipient();
        this.phone = addressRealm.getPhone();
        this.address = addressRealm.getAddress();
        this.isDefault = addressRealm.isDefault();
        this.region = region;
    }

    public int getId() {
        return id;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getRegion() {
        return region;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
