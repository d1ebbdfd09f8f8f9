/*
 * Response carrying one RiskRealm in data, on top of the fields inherited from JsonBase.
 */
package com.melsarix.qsc.http.model;

import com.melsarix.qsc.realm.RiskRealm;

public class ProjectRiskResponse extends JsonBase {

    public RiskRealm data;

}
