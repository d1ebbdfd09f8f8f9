package com.melsarix.qsc.project.list.base;

import com.melsarix.qsc.project.category.ProjectCategoryBean;

import java.util.List;

/**
 * Outcomes of ProjectCategoryListPresenter. Error strings are exception messages and may be null.
 */
public interface ProjectCategoryListCallback {

    /**
     * 下拉刷新成功
     * @param projects 项目列表
     */
    void onRefreshSucceeded(List<ProjectCategoryBean> projects);

    /**
     * 下拉刷新失败
     * @param error
     */
    void onRefreshFailed(String error);

    /**
     * 上拉加载成功
     * @param projects 项目列表
     */
    void onLoadMoreSucceeded(List<ProjectCategoryBean> projects);

    /**
     * 上拉加载失败
     * @param error
     */
    void onLoadMoreFailed(String error);

}
