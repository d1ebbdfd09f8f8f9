package com.melsarix.qsc.project.backed;

import com.melsarix.qsc.project.list.base.ProjectCategoryPresenter;

/**
 * Presenter接口
 *
 */
public interface BackedProjectsListView extends ProjectCategoryPresenter {
}
