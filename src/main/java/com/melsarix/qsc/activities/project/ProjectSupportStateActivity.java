/*
 * Project-support variant of the payment state screen. It gives the base class a
 * StatePresenterImpl and maps the presenter's outcomes to the success screen, with the project
 * uuid, or to the failure screen.
 */
package com.melsarix.qsc.activities.project;

import android.os.Bundle;

import com.melsarix.qsc.activities.pay.PayStateActivity;
import com.melsarix.qsc.pay.result.PayIntentView;
import com.melsarix.qsc.project.support.state.StatePresenter;
import com.melsarix.qsc.project.support.state.StatePresenterImpl;
import com.melsarix.qsc.project.support.state.StateView;

public class ProjectSupportStateActivity extends PayStateActivity implements StateView {

    private StatePresenter statePresenter;

    @Override protected PayIntentView createPresenter() {
        // Also kept in a field so that onDestroy can unregister its events after the base
        // teardown.
        statePresenter = new StatePresenterImpl(this, this);
        return statePresenter;
    }

    @Override public void openSuccessActivity(String uuid, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        openActivity(ProjectSupportSuccessActivity.class, bundle);
    }

    @Override public void onPayRetry() {
        openActivity(ProjectSupportFailedActivity.class);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        statePresenter.unregisterEvents();
    }
}
