/*
 * Response whose data field is deserialized into a list of SuperviseRealm records.
 */
package com.melsarix.qsc.http.model;

import com.melsarix.qsc.realm.SuperviseRealm;

import java.util.List;

public class ProjectSuperviseListResponse extends JsonBase {

    public List<SuperviseRealm> data;

}
