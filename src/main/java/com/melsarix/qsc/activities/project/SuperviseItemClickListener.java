/*
 * Opens the supervise detail screen for a tapped supervise list row, passing the row item's uuid
 * under "uuid". The row position is not used.
 */
package com.melsarix.qsc.activities.project;

import android.os.Bundle;

import com.melsarix.qsc.project.supervise.ProjectSuperviseBean;
import com.melsarix.qsc.project.supervise.list.SuperviseListAdapter;

class SuperviseItemClickListener implements SuperviseListAdapter.OnItemClickListener {

    final ProjectSuperviseListActivity activity;

    SuperviseItemClickListener(ProjectSuperviseListActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(int position, ProjectSuperviseBean item) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", item.getUuid());
        activity.openActivity(ProjectSuperviseDetailActivity.class, bundle);
    }
}
