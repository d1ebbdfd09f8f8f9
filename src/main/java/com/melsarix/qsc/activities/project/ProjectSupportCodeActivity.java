/*
 * Project-support variant of the pay code screen. It gives the base class a PayCodePresenterImpl
 * as the PayView it expects, and on payment success it opens the support state screen with the
 * project uuid and order id.
 */
package com.melsarix.qsc.activities.project;

import android.os.Bundle;

import com.melsarix.qsc.activities.pay.PayCodeActivity;
import com.melsarix.qsc.pay.code.PayView;
import com.melsarix.qsc.project.support.pay.PayCodeActivityView;
import com.melsarix.qsc.project.support.pay.PayCodePresenter;
import com.melsarix.qsc.project.support.pay.PayCodePresenterImpl;

public class ProjectSupportCodeActivity extends PayCodeActivity implements PayCodeActivityView {

    private PayCodePresenter payCodePresenter;

    @Override protected PayView createPresenter() {
        // The same object is also kept as payCodePresenter so that onDestroy can unregister its
        // events.
        payCodePresenter = new PayCodePresenterImpl(this, this);
        return payCodePresenter;
    }

    @Override public void onPaySuccess(String projectUuid, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("projectUuid", projectUuid);
        bundle.putString("orderId", orderId);
        openActivity(ProjectSupportStateActivity.class, bundle);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        payCodePresenter.unregisterEvents();
    }
}
