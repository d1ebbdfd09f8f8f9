package com.melsarix.qsc.im.group.type.common.consult;

import com.melsarix.qsc.im.group.type.common.GroupListCallback;

/**
 * Presenter消息回调接口
 */
public interface ConsultTypeView extends GroupListCallback {

}
