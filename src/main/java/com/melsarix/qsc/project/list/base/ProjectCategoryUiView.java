/*
 * Screen contract for a paged project list: it receives replaced or appended beans, hides the top
 * refresh and bottom load-more indicators, and shows an error state.
 */
package com.melsarix.qsc.project.list.base;

import com.melsarix.qsc.http.base.UserView;
import com.melsarix.qsc.project.category.ProjectCategoryBean;

import java.util.List;

public interface ProjectCategoryUiView extends UserView {

    /**
     * 在列表尾部追加项目
     * @param projects
     */
    void appendProjects(List<ProjectCategoryBean> projects);

    /**
     * 显示项目列表
     * @param projects 项目列表
     */
    void showProjects(List<ProjectCategoryBean> projects);

    /**
     * 隐藏顶部刷新进度
     */
    void hideRefreshing();

    /**
     * 隐藏底部加载进度
     */
    void hideLoadMore();

    /**
     * 显示项目列表错误
     */
    void showError();

}
