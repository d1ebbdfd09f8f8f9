package com.melsarix.qsc.project.favorite;

import com.melsarix.qsc.project.list.base.ProjectCategoryPresenter;

/**
 * Presenter接口
 *
 */
public interface FavoriteProjectsListView extends ProjectCategoryPresenter {

}
