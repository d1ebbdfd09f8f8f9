/*
 * Pager type for consult lists, implemented by ConsultType over BaseGroupListPager.
 */
package com.melsarix.qsc.im.group.type.common.consult;

import com.melsarix.qsc.im.group.type.common.GroupListPager;

public interface ConsultFragmentView extends GroupListPager {
}
