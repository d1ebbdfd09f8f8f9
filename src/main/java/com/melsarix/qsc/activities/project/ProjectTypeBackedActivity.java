/*
 * Backed-projects list built on ProjectTypeCommonActivity. It supplies the layout, the title and a
 * BackedProjectsCategoryLoader as presenter; the base class shows the backed empty view when that
 * presenter is a BackedProjectsListView.
 */
package com.melsarix.qsc.activities.project;

import com.melsarix.qsc.R;
import com.melsarix.qsc.project.list.base.ProjectCategoryPresenter;
import com.melsarix.qsc.project.backed.BackedProjectsCategoryLoader;

public class ProjectTypeBackedActivity extends ProjectTypeCommonActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_type_backed;
    }

    @Override
    protected int getTitleRes() {
        return R.string.activity_project_backed;
    }

    @Override
    protected ProjectCategoryPresenter createPresenter() {
        return new BackedProjectsCategoryLoader(this,this);
    }
}
