/*
 * Pager type for partner lists, implemented by PartnerType over BaseGroupListPager.
 */
package com.melsarix.qsc.im.group.type.common.partner;

import com.melsarix.qsc.im.group.type.common.GroupListPager;

public interface PartnerFragmentView extends GroupListPager {
}
