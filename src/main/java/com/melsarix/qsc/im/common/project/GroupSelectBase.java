package com.melsarix.qsc.im.common.project;

/**
 * What the group-select dialog's owner asks of the dialog's adapter once a group is chosen.
 */
public interface GroupSelectBase {

    /**
     * Marks the group at position as chosen and opens its chat, joining it first when the user is
     * not a member yet.
     */
    void selectGroup(int position, String groupId);

    /**
     * Shares the dialog's project into the group's conversation of the given Rong conversation type
     * (Conversation.ConversationType value), joining the group first when needed, then opens the
     * chat.
     */
    void shareToGroup(int type, String groupId);
}
