/*
 * Calls the list presenter makes on its screen: replace or append rows, and hide the refresh or
 * load-more progress once a request ends.
 */
package com.melsarix.qsc.project.supervise.list;

import com.melsarix.qsc.http.base.UserView;
import com.melsarix.qsc.project.supervise.ProjectSuperviseBean;

import java.util.List;

public interface SuperviseListView extends UserView {
    void setBeans(List<ProjectSuperviseBean> beans);

    void appendBeans(List<ProjectSuperviseBean> beans);

    void hideLoadMoreProgress();

    void hideRefreshProgress();
}
