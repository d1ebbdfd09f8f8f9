package com.melsarix.qsc.http.model;

import com.melsarix.qsc.im.common.GroupsInfoBean;

/**
 * A single group's information is read from "data".
 */
public class GroupInfoResponse extends JsonBase {

    public GroupsInfoBean data;

}
