/*
 * Favorite-projects list built on ProjectTypeCommonActivity. It supplies the layout, the title and
 * a FavoriteProjectsCategoryLoader as presenter; the base class shows the favorite empty view when
 * that presenter is a FavoriteProjectsListView.
 */
package com.melsarix.qsc.activities.project;

import com.melsarix.qsc.R;
import com.melsarix.qsc.project.list.base.ProjectCategoryPresenter;
import com.melsarix.qsc.project.favorite.FavoriteProjectsCategoryLoader;

public class ProjectTypeFavoriteActivity extends ProjectTypeCommonActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_type_favorite;
    }

    @Override
    protected int getTitleRes() {
        return R.string.activity_project_favorite;
    }

    @Override
    protected ProjectCategoryPresenter createPresenter() {
        return new FavoriteProjectsCategoryLoader(this,this);
    }

}
