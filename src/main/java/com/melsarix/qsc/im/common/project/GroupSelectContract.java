package com.melsarix.qsc.im.common.project;

/**
 * Contract of the group-select dialog as the IM project list (GroupTypeProjectFragment) uses it.
 */
public class GroupSelectContract {

    /**
     * Told which group row of the dialog was tapped; the owner hands it on to
     * GroupSelectBase.selectGroup, which enters the group.
     */
    public interface GroupSelectCallback {
        void onGroupSelected(int groupSelectedPosition, String groupId);
    }
}
