package com.melsarix.qsc.http.model;

import com.melsarix.qsc.realm.AddressRealm;
import java.util.List;

/**
 * data is read through the address Gson (AddressRealmDeserializer), one AddressRealm per entry.
 */
public class AddressListResponse extends JsonBase {

    public List<AddressRealm> data;

}
