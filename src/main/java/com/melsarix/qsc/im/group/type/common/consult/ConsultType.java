/*
 * Consult list pager: BaseGroupListPager does the loading, and this class only supplies the
 * request path and forwards its callback.
 */
package com.melsarix.qsc.im.group.type.common.consult;

import com.melsarix.qsc.im.group.type.common.BaseGroupListPager;
import com.melsarix.qsc.im.group.type.common.GroupListCallback;

/**
 * 业务类
 */

public class ConsultType extends BaseGroupListPager implements ConsultFragmentView {
    @Override
    protected String getRequestPath() {
        return "consult";
    }

    public ConsultType(GroupListCallback callback) {
        super(callback);
    }
}
