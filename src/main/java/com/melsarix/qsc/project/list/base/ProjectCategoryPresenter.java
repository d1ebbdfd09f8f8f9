/*
 * Screen-side actions for a project list, plus access to its current beans.
 */
package com.melsarix.qsc.project.list.base;

import com.melsarix.qsc.project.category.ProjectCategoryBean;

import java.util.List;

public interface ProjectCategoryPresenter {

    void loadMore();

    void refresh();

    List<ProjectCategoryBean> getCategories();
}
