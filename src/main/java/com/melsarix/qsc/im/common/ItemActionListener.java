package com.melsarix.qsc.im.common;

/**
 * Told by the group-select dialog which group to open: the chat of groupId, titled groupName.
 */
public interface ItemActionListener {
    void onItemAction(String groupId, String groupName);
}
