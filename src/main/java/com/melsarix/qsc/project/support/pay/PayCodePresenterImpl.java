/*
 * Sits between the payment code screen and PayCodeModelImpl. It checks the launching intent, feeds
 * its order data to the model, gives the model to BasePayPresenter as the code presenter, and
 * relays payment success to the screen.
 */
package com.melsarix.qsc.project.support.pay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsarix.qsc.util.PhoneUtils;
import com.melsarix.qsc.pay.code.BasePayPresenter;
import com.melsarix.qsc.pay.code.CodePresenterContract;

public class PayCodePresenterImpl extends BasePayPresenter implements PayCodeView, PayCodePresenter {
    private PayCodeActivityView view;
    private PayCodeModel model;

    public PayCodePresenterImpl(Context context, PayCodeActivityView view) {
        super(context, view);
        this.view = view;
        model = new PayCodeModelImpl(context, this);
    }

    @Override
    public void onIntent(Intent intent) {
        // Any action other than projectSupport refreshes the view and leaves the model without
        // order data.
        if (!intent.getAction().equals("projectSupport")) {
            view.refreshView();
            return;
        }
        String projectUuid = intent.getStringExtra("projectUuid");
        String orderId = intent.getStringExtra("orderId");
        String phone = intent.getStringExtra("phone");
        // All three extras are required. If any is null or empty, the same refresh happens and the
        // model stays unset.
        if (TextUtils.isEmpty(projectUuid) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(orderId)) {
            view.refreshView();
            return;
        }
        // The phone number is shown only in masked form.
        view.showToast(PhoneUtils.maskPhone(phone));
        model.setOrderId(orderId);
        model.setProjectUuid(projectUuid);
    }

    @Override
    protected CodePresenterContract createCodePresenter() {
        return model;
    }

    @Override
    public void onPaySuccess(String projectUuid, String orderId) {
        view.hideLoading();
        view.onPaySuccess(projectUuid, orderId);
        view.refreshView();
    }

    @Override
    public void unregisterEvents() {
        model.finish();
    }
}
