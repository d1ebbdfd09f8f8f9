/*
 * Response whose data is a list of ProjectSuperviseDetailBean objects from the supervise detail
 * package.
 */
package com.melsarix.qsc.http.model;

import com.melsarix.qsc.project.supervise.detail.ProjectSuperviseDetailBean;

import java.util.List;

public class ProjectSuperviseDetailResponse extends JsonBase {

    public List<ProjectSuperviseDetailBean> data;

}
