package com.melsarix.qsc.project.backed;

import com.melsarix.qsc.project.account.list.ProjectCategoryPresenter;

/**
 * Presenter接口
 *
 */
public interface BackedProjectsListView extends ProjectCategoryPresenter {
}
