/*
 * Actions the list screen can ask of its presenter: refresh, loadMore, and reading the
 * Realm-cached supervises as beans.
 */
package com.melsarix.qsc.project.supervise.list;

import com.melsarix.qsc.http.base.SessionHandler;
import com.melsarix.qsc.project.supervise.ProjectSuperviseBean;

import java.util.List;

public interface SuperviseListPresenterContract extends SessionHandler {
    void refresh();

    void loadMore();

    List<ProjectSuperviseBean> getCachedBeans();
}
