package com.melsarix.qsc.realm;

import io.realm.ar;
import io.realm.be;

/**
 * Wraps a single String. ProjectRealm holds its cover and coverThumb entries as these.
 */
public class StringRealm extends ar implements be {
    private String value;

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
