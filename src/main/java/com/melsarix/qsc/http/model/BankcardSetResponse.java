package com.melsarix.qsc.http.model;

import com.melsarix.qsc.realm.BankcardRealm;

/**
 * data is the bound card.
 */
public class BankcardSetResponse extends JsonBase {

    public BankcardRealm data;

}
