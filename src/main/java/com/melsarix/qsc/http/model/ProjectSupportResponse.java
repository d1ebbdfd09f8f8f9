/*
 * Response carrying one ProjectSupportBean in data, on top of JsonBase's fields.
 */
package com.melsarix.qsc.http.model;

import com.melsarix.qsc.project.support.ProjectSupportBean;

public class ProjectSupportResponse extends JsonBase {

    public ProjectSupportBean data;

}
