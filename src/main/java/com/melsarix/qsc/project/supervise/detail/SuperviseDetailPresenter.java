/*
 * Drives the detail screen. It reads a supervise uuid from the launching intent, looks the
 * supervise up in Realm, shows it as the header and starts the model's load, then turns the
 * model's callbacks into view updates. unregisterEvents stops any pending request.
 */
package com.melsarix.qsc.project.supervise.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.project.supervise.ProjectSuperviseBean;
import com.melsarix.qsc.realm.SuperviseRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.util.AppLogger;

import java.util.List;

public class SuperviseDetailPresenter extends BaseSessionHandler implements SuperviseDetailModelCallback, SuperviseDetailPresenterContract {
    private SuperviseDetailView view;
    private SuperviseDetailModel model;

    public SuperviseDetailPresenter(Context context, SuperviseDetailView view) {
        super(context);
        this.view = view;
        model = new SuperviseDetailModelImpl(context, this);
    }

    @Override
    public void handleIntent(Intent intent) {
        String superviseUuid = intent.getStringExtra("uuid");
        // A missing or empty uuid, like an unknown one below, only asks the view to refresh and
        // starts no load.
        if (TextUtils.isEmpty(superviseUuid)) {
            view.refreshView();
        } else {
            SuperviseRealm supervise = RealmConstants.Supervise.getSuperviseByUuid(getRealm(), superviseUuid);
            if (supervise == null) {
                view.refreshView();
            } else {
                ProjectSuperviseBean bean = new ProjectSuperviseBean(supervise);
                view.showSupervise(bean);
                // The supervise must reach the model before refresh, because refresh reads its
                // uuid.
                model.setSupervise(supervise);
                model.refresh();
                view.showLoading();
            }
        }
    }

    @Override
    public void onLoadSuccess(List<ProjectSuperviseDetailBean> bean) {
        view.hideLoading();
        view.showDetails(bean);
    }

    @Override
    public void onLoadFailed(String message) {
        // A failure is only logged and ends the loading state; the view is not told of the error.
        AppLogger.logDebug("onLoadSuperviseDetailFailed: " + message);
        view.hideLoading();
    }

    @Override
    public void unregisterEvents() {
        model.finish();
    }
}
