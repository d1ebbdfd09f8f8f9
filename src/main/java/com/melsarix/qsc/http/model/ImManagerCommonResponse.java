package com.melsarix.qsc.http.model;

import com.melsarix.qsc.im.common.ImMemberBean;
import java.util.List;

/**
 * One page of group members.
 */
public class ImManagerCommonResponse extends JsonBase {

    public List<ImMemberBean> data;

}
