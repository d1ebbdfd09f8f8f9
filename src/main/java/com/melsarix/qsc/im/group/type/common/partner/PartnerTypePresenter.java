/*
 * Joins a GroupListView to a PartnerType pager that reports back to this presenter; getPager
 * exposes that pager.
 */
package com.melsarix.qsc.im.group.type.common.partner;

import com.melsarix.qsc.im.group.type.common.GroupListBridge;
import com.melsarix.qsc.im.group.type.common.GroupListPager;
import com.melsarix.qsc.im.group.type.common.GroupListView;

/**
 * Presenter 类
 */
public class PartnerTypePresenter extends GroupListBridge
        implements PartnerTypeView, PartnerPresenter {

    /**
     * Set after super(view) returns, so getPager gives null if called inside the GroupListBridge
     * constructor.
     */
    private PartnerFragmentView partnerType = new PartnerType(this);

    public PartnerTypePresenter(GroupListView view) {
        super(view);
    }

    @Override
    protected GroupListPager getPager() {
        return partnerType;
    }
}
