/*
 * Response whose data field is deserialized into a list of RegionRealm records.
 */
package com.melsarix.qsc.http.model;

import com.melsarix.qsc.realm.RegionRealm;

import java.util.List;

public class RegionListResponse extends JsonBase {

    public List<RegionRealm> data;

}
