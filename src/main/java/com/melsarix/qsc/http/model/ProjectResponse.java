/*
 * Response carrying one ProjectRealm in data, on top of the fields inherited from JsonBase.
 */
package com.melsarix.qsc.http.model;

import com.melsarix.qsc.realm.ProjectRealm;

public class ProjectResponse extends JsonBase {

    public ProjectRealm data;

}
