/*
 * Connects the supervise list screen to SuperviseListModelImpl. It passes refresh and loadMore
 * through, turns the model's callbacks into view calls, and offers the Realm-cached supervises for
 * a first display. unregisterEvents cancels the model's requests.
 */
package com.melsarix.qsc.project.supervise.list;

import android.content.Context;

import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.project.supervise.ProjectSuperviseBean;
import com.melsarix.qsc.realm.SuperviseRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.util.AppLogger;

import java.util.List;

public class SuperviseListPresenter extends BaseSessionHandler implements SuperviseListModelCallback, SuperviseListPresenterContract {
    private SuperviseListView view;
    private SuperviseListModel model;

    public SuperviseListPresenter(Context context, SuperviseListView view) {
        super(context);
        this.view = view;
        model = new SuperviseListModelImpl(context, this);
    }

    @Override
    public List<ProjectSuperviseBean> getCachedBeans() {
        List<SuperviseRealm> superviseRealms = RealmConstants.Account.getSupervises(getRealm());
        // Returns null, not an empty list, when nothing is cached; SuperviseListAdapter's
        // constructor accepts either.
        if (superviseRealms != null && !superviseRealms.isEmpty()) {
            return model.convertToBeans(superviseRealms);
        } else {
            return null;
        }
    }

    @Override
    public void refresh() {
        // The model reports this request through onLoadMoreSuccess or onLoadMoreFailed, so its
        // rows are appended to the view.
        model.refresh();
    }

    @Override
    public void loadMore() {
        // The model reports this request through onRefreshSuccess or onRefreshFailed, so its rows
        // replace the view's list via setBeans.
        model.loadMore();
    }

    @Override
    public void onLoadMoreSuccess(List<ProjectSuperviseBean> bean) {
        view.hideLoadMoreProgress();
        view.appendBeans(bean);
    }

    @Override
    public void onLoadMoreFailed(String message) {
        view.hideLoadMoreProgress();
        // A failure only hides the progress and logs the message.
        AppLogger.logDebug("onGetSuperviseListFailed: " + message);
    }

    @Override
    public void onRefreshSuccess(List<ProjectSuperviseBean> bean) {
        view.hideRefreshProgress();
        view.setBeans(bean);
    }

    @Override
    public void onRefreshFailed(String message) {
        view.hideRefreshProgress();
        AppLogger.logDebug("onGetSuperviseListFailed: " + message);
    }

    @Override
    public void unregisterEvents() {
        model.finish();
    }
}
