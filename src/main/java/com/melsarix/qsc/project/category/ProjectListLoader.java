package com.melsarix.qsc.project.category;

/**
 * Loads pages of projects for one category and reports each page or error to a view.
 */
public interface ProjectListLoader {

    void loadMore(int categoryId);

    void refresh(int categoryId);

}
