/*
 * Calls the detail presenter makes on its screen: showSupervise for the header, showDetails for
 * the loaded list, plus UserView's loading and refresh calls.
 */
package com.melsarix.qsc.project.supervise.detail;

import com.melsarix.qsc.http.base.UserView;
import com.melsarix.qsc.project.supervise.ProjectSuperviseBean;

import java.util.List;

public interface SuperviseDetailView extends UserView {
    void showDetails(List<ProjectSuperviseDetailBean> bean);

    void showSupervise(ProjectSuperviseBean bean);
}
