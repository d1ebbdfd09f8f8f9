package com.melsarix.qsc.im.group.code.join;

import com.melsarix.qsc.http.model.GroupJoinResponse;

/**
 * 群组加入结果监听器接口
 */
public interface JoinResultListener {
	/**
	 * 加入成功的回调
	 * @param data
	 */
	void onJoinSuccess(GroupJoinResponse.DataEntity data);

	/**
	 * 加入失败的回调
	 * @param msg
	 */
	void onJoinFailure(String msg);
}
