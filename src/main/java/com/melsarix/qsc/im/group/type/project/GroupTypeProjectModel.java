package com.melsarix.qsc.im.group.type.project;

/**
 * model interface
 */
public interface GroupTypeProjectModel {
    /**
     * GroupTypeProjectModelImpl reports every result through ProjectListCallback, never through
     * return values.
     */
    void refresh();
    void loadMore();
    void showGroups(GroupTypeProjectBean project);
}
