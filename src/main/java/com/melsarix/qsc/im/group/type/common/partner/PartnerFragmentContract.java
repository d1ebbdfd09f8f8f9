package com.melsarix.qsc.im.group.type.common.partner;

import com.melsarix.qsc.im.group.type.common.GroupListView;

/**
 * MVP模式下Fragment对应的view
 */
public interface PartnerFragmentContract extends GroupListView {

}
