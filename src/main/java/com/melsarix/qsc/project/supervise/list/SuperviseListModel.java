/*
 * Paged supervise loading: refresh restarts from page one, loadMore fetches the next page, and
 * convertToBeans makes display beans from Realm objects.
 */
package com.melsarix.qsc.project.supervise.list;

import com.melsarix.qsc.http.base.Finishable;
import com.melsarix.qsc.project.supervise.ProjectSuperviseBean;
import com.melsarix.qsc.realm.SuperviseRealm;

import java.util.List;

public interface SuperviseListModel extends Finishable {
    void refresh();

    void loadMore();

    List<ProjectSuperviseBean> convertToBeans(List<SuperviseRealm> superviseRealms);
}
