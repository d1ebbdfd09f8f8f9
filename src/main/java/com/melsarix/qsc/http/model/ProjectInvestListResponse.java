/*
 * Response whose data field is deserialized into a list of InvestRealm records.
 */
package com.melsarix.qsc.http.model;

import com.melsarix.qsc.realm.InvestRealm;

import java.util.List;

public class ProjectInvestListResponse extends JsonBase {

    public List<InvestRealm> data;

}
