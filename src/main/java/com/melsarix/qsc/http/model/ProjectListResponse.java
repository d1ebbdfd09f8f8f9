/*
 * Response whose data field is deserialized into a list of ProjectRealm records.
 */
package com.melsarix.qsc.http.model;

import com.melsarix.qsc.realm.ProjectRealm;

import java.util.List;

public class ProjectListResponse extends JsonBase {

    public List<ProjectRealm> data;

}
