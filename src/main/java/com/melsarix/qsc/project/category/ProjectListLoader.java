/*
 * Contract for paged project loading by category, plus finish from Finishable.
 */
package com.melsarix.qsc.project.category;

import com.melsarix.qsc.http.base.Finishable;

public interface ProjectListLoader extends Finishable {

    void loadMore(int categoryId);

    void refresh(int categoryId);

}
