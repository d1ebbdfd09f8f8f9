/*
 * Opens the project detail screen for a tapped category row, passing the row item's uuid under the
 * "uuid" key. The row position is not used.
 */
package com.melsarix.qsc.activities.project;

import android.os.Bundle;

import com.melsarix.qsc.project.category.ProjectCategoryBean;
import com.melsarix.qsc.project.list.base.ProjectCategoryListAdapter;

class CategoryClickListener implements ProjectCategoryListAdapter.OnItemClickListener {
    final ProjectTypeCommonActivity activity;

    CategoryClickListener(ProjectTypeCommonActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(int position, ProjectCategoryBean item) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", item.getUuid());
        activity.openActivity(ProjectDetailActivity.class, bundle);
    }

}
