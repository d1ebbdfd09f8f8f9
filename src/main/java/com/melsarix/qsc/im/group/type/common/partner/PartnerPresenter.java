package com.melsarix.qsc.im.group.type.common.partner;

import com.melsarix.qsc.im.group.type.common.GroupListLoader;

/**
 * Logic method calls from Fragment
 */
public interface PartnerPresenter extends GroupListLoader {

}
