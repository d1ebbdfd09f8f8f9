/*
 * Wraps one String in a Realm object so it can be an element of a RealmList, which is how
 * ProjectRealm's cover and coverThumb lists use it. getValue and setValue forward to the
 * realmGet$/realmSet$ pair.
 */
package com.melsarix.qsc.realm;

import io.realm.RealmObject;
import io.realm.StringRealmRealmProxyInterface;

public class StringRealm extends RealmObject implements StringRealmRealmProxyInterface {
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
