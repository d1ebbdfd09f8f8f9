package com.melsarix.qsc.im.group.type.common.partner;

import com.melsarix.qsc.im.group.type.common.GroupListCallback;

/**
 * Presenter消息回调接口
 */
public interface PartnerTypeView extends GroupListCallback {

}
