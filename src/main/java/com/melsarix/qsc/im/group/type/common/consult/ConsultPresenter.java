package com.melsarix.qsc.im.group.type.common.consult;

import com.melsarix.qsc.im.group.type.common.GroupListLoader;

/**
 * Logic method calls from Fragment
 */
public interface ConsultPresenter extends GroupListLoader {

}
