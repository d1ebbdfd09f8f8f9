/*
 * Joins a group by numeric id on behalf of a user uuid.
 */
package com.melsarix.qsc.im.group.code.join;

/**
 * 扫码加入群组
 */
public interface GroupJoiner {
	void joinGroup(int id, String userUuid);
}
