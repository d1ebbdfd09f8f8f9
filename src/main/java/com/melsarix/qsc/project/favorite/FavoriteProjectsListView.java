package com.melsarix.qsc.project.favorite;

import com.melsarix.qsc.project.account.list.ProjectCategoryPresenter;

/**
 * Presenter接口
 *
 */
public interface FavoriteProjectsListView extends ProjectCategoryPresenter {

}
