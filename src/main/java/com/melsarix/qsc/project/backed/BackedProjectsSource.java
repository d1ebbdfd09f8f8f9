package com.melsarix.qsc.project.backed;

import com.melsarix.qsc.project.list.base.ProjectCategoryListView;

/**
 * 项目列表数据源
 *
 */
public interface BackedProjectsSource extends ProjectCategoryListView{

}
