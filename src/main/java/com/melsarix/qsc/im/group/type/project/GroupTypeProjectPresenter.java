/*
 * Actions the project fragment requests; unregisterEvents is called from its onDestroy.
 */
package com.melsarix.qsc.im.group.type.project;

public interface GroupTypeProjectPresenter {
    void refresh();
    void loadMore();
    void openGroup(GroupTypeProjectBean project);

    void unregisterEvents();
}
