package com.melsarix.qsc.project.favorite;

import com.melsarix.qsc.project.list.base.ProjectCategoryListView;

/**
 * 项目列表数据源
 *
 */
public interface FavoriteProjectsSource extends ProjectCategoryListView {

}
