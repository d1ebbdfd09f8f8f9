/*
 * Partner list pager: BaseGroupListPager does the loading, and this class only supplies the
 * request path and forwards its callback.
 */
package com.melsarix.qsc.im.group.type.common.partner;

import com.melsarix.qsc.im.group.type.common.BaseGroupListPager;
import com.melsarix.qsc.im.group.type.common.GroupListCallback;

/**
 * 业务类
 */

public class PartnerType extends BaseGroupListPager implements PartnerFragmentView {
    @Override
    protected String getRequestPath() {
        return "partner";
    }

    public PartnerType(GroupListCallback callback) {
        super(callback);
    }
}
