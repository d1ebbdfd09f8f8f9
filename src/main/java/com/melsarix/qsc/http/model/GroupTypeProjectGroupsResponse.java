/*
 * Gson reply whose data holds one project's groups, beside JsonBase's error text.
 */
package com.melsarix.qsc.http.model;

import com.melsarix.qsc.im.group.type.project.GroupTypeProjectGroupBean;
import java.util.List;

/**
 * The groups of one project.
 */
public class GroupTypeProjectGroupsResponse extends JsonBase {

    public List<GroupTypeProjectGroupBean> data;

}
