/*
 * Network actions GroupPresenter performs for a group; results come back asynchronously through
 * GroupResultCallback.
 */
package com.melsarix.qsc.im.group;

public interface GroupOperations {

    void loadMembers(String groupId);

    void removeMember(String groupId, String uuid);

    void loadMoreMembers(String groupId);

    void exitGroup(String groupId);

    void loadUserRank(String uuid);

    void loadGroupInfo(String groupId);
}
