/*
 * Outcomes of the model's two loads, delivered on the main thread: a list of beans on success, or
 * an error message on failure.
 */
package com.melsarix.qsc.project.supervise.list;

import com.melsarix.qsc.project.supervise.ProjectSuperviseBean;

import java.util.List;

public interface SuperviseListModelCallback {
    void onLoadMoreSuccess(List<ProjectSuperviseBean> beans);

    void onLoadMoreFailed(String message);

    void onRefreshSuccess(List<ProjectSuperviseBean> beans);

    void onRefreshFailed(String message);
}
