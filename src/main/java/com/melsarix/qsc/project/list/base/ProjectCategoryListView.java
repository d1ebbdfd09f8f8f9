/*
 * Paging contract: refresh reloads from the start, loadMore fetches further.
 */
package com.melsarix.qsc.project.list.base;

import com.melsarix.qsc.http.base.Finishable;

public interface ProjectCategoryListView extends Finishable {

    void refresh();

    void loadMore();

}
