/*
 * Joins a GroupListView to a ConsultType pager that reports back to this presenter; getPager
 * exposes that pager.
 */
package com.melsarix.qsc.im.group.type.common.consult;

import com.melsarix.qsc.im.group.type.common.GroupListBridge;
import com.melsarix.qsc.im.group.type.common.GroupListPager;
import com.melsarix.qsc.im.group.type.common.GroupListView;

/**
 * Presenter 类
 */
public class ConsultTypePresenter extends GroupListBridge
        implements ConsultTypeView, ConsultPresenter {

    /**
     * Set after super(view) returns, so getPager gives null if called inside the GroupListBridge
     * constructor.
     */
    private ConsultFragmentView consultType = new ConsultType(this);

    public ConsultTypePresenter(GroupListView view) {
        super(view);
    }

    @Override
    protected GroupListPager getPager() {
        return consultType;
    }
}
