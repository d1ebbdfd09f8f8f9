/*
 * Callbacks from the project model: separate success and error methods for refresh and for
 * load-more, with each success carrying the last-page flag.
 */
package com.melsarix.qsc.project.category;

import com.melsarix.qsc.banner.BannerView;

import java.util.List;

public interface ProjectListView extends BannerView {

    void showMoreProjects(List<ProjectCategoryBean> projects, boolean isLastPage);

    void showLoadProjectsError(String errorMsg);

    void showProjects(List<ProjectCategoryBean> projects, boolean isLastPage);

    void showRefreshProjectsError(String errorMsg);

}
