/*
 * Operations the presenter asks of the project data source; finish comes from Finishable.
 */
package com.melsarix.qsc.im.group.type.project;

import com.melsarix.qsc.http.base.Finishable;

/**
 * model interface
 */
public interface GroupTypeProjectModel extends Finishable {
    void refresh();
    void loadMore();
    void showGroups(GroupTypeProjectBean project);
}
