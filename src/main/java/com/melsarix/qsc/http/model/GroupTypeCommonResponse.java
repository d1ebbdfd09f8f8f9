package com.melsarix.qsc.http.model;

import com.melsarix.qsc.im.common.GroupsInfoBean;
import java.util.List;

/**
 * One page of groups of a type (partner, consult).
 */
public class GroupTypeCommonResponse extends JsonBase {

    public List<GroupsInfoBean> data;

}
