/*
 * Results the model reports back: refresh and load-more outcomes have separate methods so the
 * presenter can replace or append rows and stop the matching indicator.
 */
package com.melsarix.qsc.im.group.type.project;

import java.util.List;

/**
 * callback for operation on projects
 */
public interface ProjectListCallback {
    void onProjectsLoaded(List<GroupTypeProjectBean> projects);

    void onMoreProjectsLoaded(List<GroupTypeProjectBean> projects);

    void onProjectsFailed(String error);

    void onMoreProjectsFailed(String error);

    void onGroupsLoaded(List<GroupTypeProjectGroupBean> groups,
                        GroupTypeProjectBean project);
    void onGroupsFailed(String error);
}
