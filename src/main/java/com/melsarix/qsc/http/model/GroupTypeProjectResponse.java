package com.melsarix.qsc.http.model;

import com.melsarix.qsc.im.group.type.project.GroupTypeProjectBean;
import java.util.List;

/**
 * One page of projects that have groups.
 */
public class GroupTypeProjectResponse extends JsonBase {

    public List<GroupTypeProjectBean> data;

}
